/*
 * Creates a one-element array when the class loads and stores it in services; its only element is
 * a reference built from ServiceRegistry.class.
 */
package app.core;

public final class ServiceRegistry
{
    public static final uf.e_2[] services;

    static {
        uf.e_2[] properties = new uf.e_2[1];
        pf.l_2 reference = new pf.l_2(ServiceRegistry.class);
        pf.r_2.a.getClass();
        properties[0] = reference;
        services = properties;
    }
}
