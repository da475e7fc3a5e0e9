package eventcenter;

/**
 * 事件订阅者拦截器
 *
 */
public interface Interceptor {

    /**
     * 事件订阅者包装方法
     *
     * @param source 被包装的订阅者
     * @return 被包装后的订阅者
     */
    public abstract BaseEventSubscriber transform(BaseEventSubscriber source);

}
