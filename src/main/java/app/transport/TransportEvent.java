/*
 * Immutable value object for a transport event: a nullable code, a required payload, a priority
 * and optional product data, exposed through the Event getters. Equality and hashing cover all
 * four fields. equals reads the other object through its getters, so an instance compares equal to
 * any Event with matching values, not only to another TransportEvent.
 */
package app.transport;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.ProductData;

/**
 * TransportEvent implementation
 */
public final class TransportEvent extends Event
{
    /**
     * Numeric event code
     */
    public final Integer code;
    /**
     * Event payload
     */
    public final Object payload;
    /**
     * Event priority
     */
    public final Priority priority;
    /**
     * Event product data
     */
    public final ProductData productData;

    /**
     * Constructor
     *
     * @param code numeric event code
     * @param payload event payload
     * @param priority event priority
     * @param productData product data
     */
    public TransportEvent(Integer code, Object payload, Priority priority, ProductData productData)
    {
        this.code = code;

        // The payload is checked here because equals and hashCode call its methods without a null
        // test.
        if (payload == null)
            throw new NullPointerException("Null payload");

        this.payload = payload;
        // Priority is stored as given; equals and hashCode call its methods directly, so both need
        // it non-null.
        this.priority = priority;
        this.productData = productData;
    }

    /**
     * Compares with another Event
     *
     * @param obj event for compare
     * @return true if code, payload, priority and product data are all equal
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        // Accepts any Event subtype and reads the other object's fields through its getters.
        if (!(obj instanceof Event))
            return false;

        Event event = (Event) obj;
        Integer code = this.code;
        // Codes match when both are null or both are equal. Only then are payload and priority
        // compared, and product data last, under the same null rule.
        if (code == null ? event.getCode() == null : code.equals(event.getCode()))
        {
            if (payload.equals(event.getPayload()) && priority.equals(event.getPriority()))
            {
                ProductData productData = this.productData;
                if (productData == null ? event.getProductData() == null : productData.equals(event.getProductData()))
                    return true;
            }
        }

        return false;
    }

    @Override
    public Integer getCode()
    {
        return code;
    }

    @Override
    public Object getPayload()
    {
        return payload;
    }

    @Override
    public Priority getPriority()
    {
        return priority;
    }

    @Override
    public ProductData getProductData()
    {
        return productData;
    }

    @Override
    public int hashCode()
    {
        Integer code = this.code;
        // A null code hashes as 0, as a null productData does below.
        int codeVal = code == null ? 0 : code.hashCode();
        // Each field is folded in by XOR and then multiplied by 1000003, so field order matters;
        // for a code hash of 0, the first term is 0 ^ 1000003 = 1000003 before the payload hash is
        // mixed in.
        return (((((codeVal ^ 1000003) * 1000003) ^ payload.hashCode()) * 1000003) ^ priority
                .hashCode()) * 1000003 ^ (productData == null ? 0 : productData.hashCode());
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("Event{code=").append(code).append(", payload=").append(payload)
                .append(", priority=").append(priority).append(", productData=")
                .append(productData).append("}");

        return builder.toString();
    }
}
