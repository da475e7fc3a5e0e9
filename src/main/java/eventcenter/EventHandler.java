package eventcenter;

/**
 * What the event centre calls with each event: the event and the callback of its dispatch.
 */
public interface EventHandler<E, C> {

    Object onEvent(E event, C callback);

}
