package net.melvivio.d3o.li;

/**
 * The DroidX service's binder (app.scanservice.ServiceBinder): gives the service itself.
 */
public interface x_2 {
    DroidXServiceApi IIiIiiiIiI();
}
