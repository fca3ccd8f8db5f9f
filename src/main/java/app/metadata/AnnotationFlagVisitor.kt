/*
 * Scans a compiled class's annotations and sets the shared found flag when one matches the class
 * id JvmAbi gives for the repeatable-annotation container meta-annotation. Returning null skips
 * the arguments of every annotation, and the flag is only ever set to true.
 */
package app.metadata

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

class AnnotationFlagVisitor(
    val found: Ref.BooleanRef
) : KotlinJvmBinaryClass.AnnotationVisitor {

    override fun visitAnnotation(
        classId: ClassId,
        source: SourceElement
    ): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
        val unused: JvmAbi = JvmAbi.INSTANCE

        // 対象アノテーションに一致した場合だけ found=true
        if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
            found.element = true
        }
        return null
    }

    override fun visitEnd() {
    }
}
