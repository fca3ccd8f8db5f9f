package app.metadata2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Constructor;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$EnumEntry;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Function;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Package;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Property;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat$FieldType;
import kotlin.reflect.jvm.internal.impl.protobuf.f;
import kotlin.reflect.jvm.internal.impl.protobuf.j_2;

/**
 * Declares protobuf extensions that attach annotations and extra values to Kotlin metadata
 * messages. registerAllExtensions must add each one.
 */
public abstract class AnnotationExtensions {

    public static final j_2 packageVersion;

    /**
     * Singular message extension on Property at field 151. It is initialized at its declaration,
     * before the static block runs. Property also uses 150, 152 and 153, so a new Property
     * extension needs a number outside 150–153.
     */
    public static final j_2 compileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf$Property.R, ProtoBuf$Annotation.Argument.Value.E, ProtoBuf$Annotation.Argument.Value.E, null, 151, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.Argument.Value.class);
    public static final j_2 enumEntryAnnotation;

    public static final j_2 typeAnnotation;
    public static final j_2 functionAnnotation;
    public static final j_2 propertyAnnotation;
    public static final j_2 propertyGetterAnnotation;
    public static final j_2 propertySetterAnnotation;
    public static final j_2 constructorAnnotation;
    public static final j_2 parameterAnnotation;
    public static final j_2 typeParameterAnnotation;

    public static final j_2 classAnnotation;

    static {
        ProtoBuf$Package protobufpackage = ProtoBuf$Package.t;
        // Singular int32 at field 151 with default 0. Reusing 151 does not clash, because this
        // extends Package, not Property.
        packageVersion = GeneratedMessageLite.newSingularGeneratedExtension(protobufpackage, 0, null, null, 151,
                WireFormat$FieldType.INT32, Integer.class);

        // Most annotation lists use field 150, each on its own message type. false marks them as
        // not packed, as repeated message fields cannot be packed.
        classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Class.g0, ProtoBuf$Annotation.p, null, 150,
                WireFormat$FieldType.MESSAGE, false, ProtoBuf$Annotation.class);

        constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf$Constructor.r, ProtoBuf$Annotation.p, null, 150,
                WireFormat$FieldType.MESSAGE, false, ProtoBuf$Annotation.class);

        functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf$Function.R,
                ProtoBuf$Annotation.p, null, /* field number */ 150, WireFormat$FieldType.MESSAGE,
                false, ProtoBuf$Annotation.class);

        ProtoBuf$Property protoBufProperty = ProtoBuf$Property.R;

        propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(protoBufProperty,
                ProtoBuf$Annotation.p, null, 150, WireFormat$FieldType.MESSAGE, false,
                ProtoBuf$Annotation.class);

        // Getter and setter annotations also extend Property, so they take 152 and 153 to stay
        // apart from propertyAnnotation's 150.
        propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                protoBufProperty, ProtoBuf$Annotation.p, null, 152, WireFormat$FieldType.MESSAGE,
                false, ProtoBuf$Annotation.class);

        propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                protoBufProperty, ProtoBuf$Annotation.p, null, 153, WireFormat$FieldType.MESSAGE,
                false, ProtoBuf$Annotation.class);


        enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf$EnumEntry.p,
                ProtoBuf$Annotation.p, null, 150, WireFormat$FieldType.MESSAGE, false,
                ProtoBuf$Annotation.class);

        parameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf$ValueParameter.v,
                ProtoBuf$Annotation.p, null, 150, WireFormat$FieldType.MESSAGE, false,
                ProtoBuf$Annotation.class);

        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf$Type.K,
                ProtoBuf$Annotation.p, null, 150, WireFormat$FieldType.MESSAGE, false,
                ProtoBuf$Annotation.class);

        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf$TypeParameter.B,
                ProtoBuf$Annotation.p, null, 150, WireFormat$FieldType.MESSAGE, false,
                ProtoBuf$Annotation.class);
    }

    /**
     * Adds all twelve extensions declared above. Any extension added to this class needs its own
     * line here too.
     */
    public static void registerAllExtensions( f registry) {
        registry.a(packageVersion);
        registry.a(classAnnotation);
        registry.a(constructorAnnotation);
        registry.a(functionAnnotation);
        registry.a(propertyAnnotation);
        registry.a(propertyGetterAnnotation);
        registry.a(propertySetterAnnotation);
        registry.a(compileTimeValue);
        registry.a(enumEntryAnnotation);
        registry.a(parameterAnnotation);
        registry.a(typeAnnotation);
        registry.a(typeParameterAnnotation);
    }
}
