/*
 * Encodes a MetricsEnvelope by adding its storageMetrics value to the encoder context under one
 * field descriptor. That descriptor's properties map ProtoField to a ProtoFieldImpl built with 1.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/** Encodes the storage metrics field of a metrics envelope. */
public final class StorageMetricsEncoder implements ValueEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();

    public static final FieldInfo STORAGE_METRICS_DESCRIPTOR;

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        MetricsEnvelope metrics = (MetricsEnvelope) obj;
        EncoderContext eventEncoder = (EncoderContext) obj2;
        eventEncoder.add(STORAGE_METRICS_DESCRIPTOR, metrics.storageMetrics);
    }

    static {
        // Built once in the static initializer, with its property map wrapped read-only, so every
        // encode call reuses the same FieldInfo.
        HashMap properties = MapUtils.mapOf(ProtoField.class, new ProtoFieldImpl(1));
        STORAGE_METRICS_DESCRIPTOR = new FieldInfo("storageMetrics", MapUtils.readOnly(properties));
    }
}
