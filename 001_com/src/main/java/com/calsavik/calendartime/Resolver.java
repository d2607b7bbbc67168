/*
 * Maps an entity's identifiers, base URI and namespace to a resolved object.
 */
package com.calsavik.calendartime;

public interface Resolver
{
    public Object resolve(String publicId, String systemId, String baseURI,
            String namespace) throws ResolveException;
}
