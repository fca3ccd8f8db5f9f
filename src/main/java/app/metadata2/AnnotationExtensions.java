/*
 * Declares Protocol Buffers lite extension descriptors that add annotation and version fields to
 * the Kotlin metadata ProtoBuf messages, and registers them so a parser can decode those fields.
 * The static fields are final and set once during class initialization: compileTimeValue by its
 * declaration, the rest in the static block. registerAllExtensions hands all twelve descriptors to
 * an ExtensionRegistryLite. A parser given a registry without them does not decode these field
 * numbers as extensions.
 */
package app.metadata2;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public abstract class AnnotationExtensions {

    /**
     * Singular int32 extension on ProtoBuf.Package at field 151; reads as 0 when absent.
     */
    public static final GeneratedMessageLite.GeneratedExtension packageVersion;

    /**
     * Singular message extension on ProtoBuf.Property at field 151, holding an annotation argument
     * value; the Value default instance is both its default and its message prototype.
     */
    public static final GeneratedMessageLite.GeneratedExtension compileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);
    /**
     * Each annotation field below is a repeated, unpacked list of ProtoBuf.Annotation messages on
     * the message type named in its initializer.
     */
    public static final GeneratedMessageLite.GeneratedExtension enumEntryAnnotation;

    public static final GeneratedMessageLite.GeneratedExtension typeAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension functionAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension propertyAnnotation;
    /**
     * Getter and setter annotations share ProtoBuf.Property with propertyAnnotation and
     * compileTimeValue, so they need distinct numbers (152 and 153).
     */
    public static final GeneratedMessageLite.GeneratedExtension propertyGetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension propertySetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension constructorAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension parameterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension typeParameterAnnotation;

    public static final GeneratedMessageLite.GeneratedExtension classAnnotation;

    static {
        ProtoBuf.Package protobufpackage = ProtoBuf.Package.getDefaultInstance();
        // Arguments in order: the message being extended, the default value (0), no message
        // prototype or enum map for a scalar, field number 151, wire type INT32 and the boxed Java
        // type.
        packageVersion = GeneratedMessageLite.newSingularGeneratedExtension(protobufpackage, 0, null, null, 151,
                WireFormat.FieldType.INT32, Integer.class);

        // Repeated form: extended message, element prototype, no enum map, field number, MESSAGE
        // wire type, packed=false, element class; 150 can repeat across types because extension
        // numbers are scoped to the extended message.
        classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

        constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150,
                WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);

        functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(), null, /* field number */ 150, WireFormat.FieldType.MESSAGE,
                false, ProtoBuf.Annotation.class);

        // One Property default instance is reused as the extended type for the three Property
        // annotation extensions.
        ProtoBuf.Property protoBufProperty = ProtoBuf.Property.getDefaultInstance();

        propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(protoBufProperty,
                ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false,
                ProtoBuf.Annotation.class);

        propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                protoBufProperty, ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE,
                false, ProtoBuf.Annotation.class);

        propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(
                protoBufProperty, ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE,
                false, ProtoBuf.Annotation.class);


        enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false,
                ProtoBuf.Annotation.class);

        parameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false,
                ProtoBuf.Annotation.class);

        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false,
                ProtoBuf.Annotation.class);

        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(),
                ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false,
                ProtoBuf.Annotation.class);
    }

    /**
     * Calling this static method initializes the class first, so none of the added descriptors is
     * null; each of the twelve fields is added once.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
        registry.add(packageVersion);
        registry.add(classAnnotation);
        registry.add(constructorAnnotation);
        registry.add(functionAnnotation);
        registry.add(propertyAnnotation);
        registry.add(propertyGetterAnnotation);
        registry.add(propertySetterAnnotation);
        registry.add(compileTimeValue);
        registry.add(enumEntryAnnotation);
        registry.add(parameterAnnotation);
        registry.add(typeAnnotation);
        registry.add(typeParameterAnnotation);
    }
}
