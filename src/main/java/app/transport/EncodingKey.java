package app.transport;

/**
 * Encoding key of object
 */
public final class EncodingKey
{
    /**
     * name of encoding
     */
    public final String name;

    /**
     * Constructor
     *
     * @param name name of encoding
     */
    public EncodingKey(String name)
    {
        // The name is required because equals and hashCode call its methods without a null check.
        if(name == null)
            throw new NullPointerException("name is null");
        this.name = name;
    }

    /**
     * Compare two objects
     *
     * @param o object for compare
     * @return true if both have the same name
     */
    @Override
    public boolean equals(Object o)
    {
        if(this == o)
            return true;
        // Only EncodingKey instances can be equal, and they are matched by name alone.
        if(!(o instanceof EncodingKey))
            return false;
        EncodingKey encoding = (EncodingKey) o;
        return name.equals(encoding.name);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() ^ 1000003;
    }

    @Override
    public String toString()
    {
        return "Encoding{name=\"" + name + "\"}";
    }
}
