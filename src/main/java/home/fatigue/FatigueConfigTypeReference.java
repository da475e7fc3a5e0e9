package home.fatigue;

import com.alibaba.fastjson.TypeReference;
import com.alipay.android.phone.home.animation.SceneCardFatigueManager;
import com.alipay.android.phone.home.model.SceneCardFatigueConfig;

import java.util.concurrent.ConcurrentHashMap;

/** JSON type of the scene card fatigue config: config per scene (key "HOME" for the global one). */
public final class FatigueConfigTypeReference extends TypeReference<ConcurrentHashMap<String, SceneCardFatigueConfig>> {
    public final SceneCardFatigueManager manager;

    public FatigueConfigTypeReference(SceneCardFatigueManager manager) {
        this.manager = manager;
    }
}
