/*
 * Interface for looking up, storing and counting event subscribers by string id.
 */
package eventcenter;

/**
 * 事件订阅者索引映射
 *
 */
public interface SubscriberMap {

    public abstract int size();


    public abstract BaseEventSubscriber get(String id);


    public abstract void put(String id, BaseEventSubscriber subscriber);


    public abstract int count();

}
