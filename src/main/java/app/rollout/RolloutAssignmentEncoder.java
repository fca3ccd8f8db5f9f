/*
 * A Firebase ObjectEncoder that writes a RolloutAssignment as five named fields through the
 * supplied ObjectEncoderContext.
 */
package app.rollout;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutAssignment;

import java.io.IOException;

/**
 * Encodes a {@link RolloutAssignment}.
 */
public final class RolloutAssignmentEncoder implements ObjectEncoder<RolloutAssignment> {
    /**
     * Holds no state, so one shared instance serves every encode call.
     */
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();

    /**
     * Descriptors are built once and reused; their names become the keys in the encoded output.
     */
    public static final FieldDescriptor rolloutIdKey = FieldDescriptor.of("rolloutId");

    public static final FieldDescriptor variantIdKey = FieldDescriptor.of("variantId");

    public static final FieldDescriptor parameterKeyKey = FieldDescriptor.of("parameterKey");

    public static final FieldDescriptor parameterValueKey =
            FieldDescriptor.of("parameterValue");

    public static final FieldDescriptor templateVersionKey =
            FieldDescriptor.of("templateVersion");

    @Override
    public final void encode(RolloutAssignment assignment, ObjectEncoderContext encoderContext)
            throws IOException {
        // Fields are added in this fixed order. An IOException from any add stops encoding and
        // propagates to the caller.
        encoderContext.add(rolloutIdKey, assignment.getRolloutId());
        encoderContext.add(variantIdKey, assignment.getVariantId());
        encoderContext.add(parameterKeyKey, assignment.getParameterKey());
        encoderContext.add(parameterValueKey, assignment.getParameterValue());
        encoderContext.add(templateVersionKey, assignment.getTemplateVersion());

    }
}
