package app.transport;

import com.google.android.datatransport.ProductData;

/**
 * Product data holding a product id
 */
public final class ProductIdData extends ProductData
{
    /**
     * product id
     */
    public final Integer productId;

    /**
     * Constructor
     *
     * @param productId product id
     */
    public ProductIdData(Integer productId)
    {
        this.productId = productId;
    }

    /**
     * Compares with other
     *
     * @param obj object for compare
     * @return true if both have the same product id
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == this)
            return true;

        // Any ProductData is accepted and compared by getProductId, so equality does not depend on
        // the concrete class.
        if (!(obj instanceof ProductData))
            return false;

        ProductData productData = (ProductData) obj;
        return productId == null ? productData.getProductId() == null
                : productId.equals(productData.getProductId());
    }

    @Override
    public Integer getProductId()
    {
        return productId;
    }

    @Override
    public int hashCode()
    {
        // A null id hashes as 0 ^ 1000003 = 1000003, which matches equals treating two null ids as
        // equal.
        return (productId == null ? 0 : productId.hashCode()) ^ 1000003;
    }

    @Override
    public String toString()
    {
        return "ProductData{productId=" + productId + "}";
    }
}
