/*
 * Launches the app so the framework's ConfigService exists, and saves the config key that switches
 * off dynamic movie resources. It then builds a FilterBatchManager and gives it a scene whose
 * entity has an id. A "MOVIE" batch created by that manager must report, as its image, the first
 * entry of the manager's movieLottieIds.
 */
package com.alipay.android.phone.lens.emerald.widgets.filter2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alipay.mobile.base.config.ConfigService;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.quinox.StartProgram;
import com.alipay.smartcode.common.service.integration.mobilegw.model.emeraldeyes.EntityPB;
import com.alipay.smartcode.common.service.integration.mobilegw.result.emeraldeyes.SceneResultPB;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A movie batch takes its image from the manager's movie lottie ids when dynamic movie resources are switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterBatchManagerTest {
    @Test
    public void aMovieBatchShowsTheFirstLottieIdWithoutDynamicResources() throws Exception {
        // The ConfigService lookup below goes through the launched framework's application
        // context, so the launch must come first.
        new StartProgram().launch();
        ((ConfigService) LauncherApplicationAgent.getInstance().getMicroApplicationContext()
                .findServiceByInterface(ConfigService.class.getName()))
                .saveConfigs(Collections.singletonMap("config_emerald_movie_filters_dynamic_res_disable", "true"));
        // The config is saved before the manager is built or used, so any read of that key, at
        // construction or later, sees "true".
        FilterBatchManager manager = new FilterBatchManager(RuntimeEnvironment.getApplication());
        SceneResultPB scene = new SceneResultPB();
        scene.entity = new EntityPB();
        scene.entity.entityId = "entity";
        // The scene carries an entity id and a 1080x1920 size before any batch is created.
        manager.setSceneResult(scene, 1080, 1920);
        FilterBatch batch = manager.createBatch("MOVIE", "MOVIE", null, null, "movie", null, null, null);
        String image = batch.getFilterImage();
        assertNotNull(image);
        // The expected value comes from the manager's own list, so the test does not fix the
        // lottie ids.
        assertEquals(manager.movieLottieIds.get(0), image);
    }
}
