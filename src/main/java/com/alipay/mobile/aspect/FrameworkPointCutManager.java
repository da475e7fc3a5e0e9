/*
 * Keeps a list of advices per point cut string and fans each framework hook out to them in
 * registration order. Registering creates the cut's list under a lock on the map and adds the
 * advice if the list lacks it; unregistering removes one advice from every cut. The lists are
 * copy-on-write, so an advice may register or unregister while a hook is iterating without
 * changing that pass.
 */
package com.alipay.mobile.aspect;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Holds the advices registered per point cut and runs them where the framework calls the cut. */
public class FrameworkPointCutManager {
    private static final FrameworkPointCutManager INSTANCE = new FrameworkPointCutManager();
    /**
     * A concurrent map and copy-on-write lists let the hooks read without taking a lock.
     */
    private final Map<String, List<Advice>> mAdvices = new ConcurrentHashMap<>();

    public static FrameworkPointCutManager getInstance() {
        return INSTANCE;
    }

    public void registerPointCutAdvice(String pointCut, Advice advice) {
        List<Advice> list;
        // The lock makes get-then-put one step, so two first registrations of the same cut end up
        // sharing one list rather than one replacing the other.
        synchronized (mAdvices) {
            list = mAdvices.get(pointCut);
            if (list == null) {
                list = new CopyOnWriteArrayList<>();
                mAdvices.put(pointCut, list);
            }
        }
        // An advice already in the cut's list is not added again, so it does not run twice per
        // hook.
        if (!list.contains(advice)) {
            list.add(advice);
        }
    }

    public void registerPointCutAdvice(String[] pointCuts, Advice advice) {
        for (String pointCut : pointCuts) {
            registerPointCutAdvice(pointCut, advice);
        }
    }

    public void unRegisterPointCutAdvice(Advice advice) {
        for (List<Advice> list : mAdvices.values()) {
            list.remove(advice);
        }
    }

    private List<Advice> advicesOf(String pointCut) {
        List<Advice> list = mAdvices.get(pointCut);
        // An unknown cut gets a fresh empty list that is not stored, so the hooks simply loop zero
        // times.
        return list == null ? new ArrayList<Advice>() : list;
    }

    public void onCallBefore(String pointCut, Object joinPoint, Object[] args) {
        for (Advice advice : advicesOf(pointCut)) {
            advice.onCallBefore(pointCut, joinPoint, args);
        }
    }

    /** The first advice that takes the call over gives the result; null lets the call run. */
    public Pair<Boolean, Object> onCallAround(String pointCut, Object joinPoint, Object[] args) {
        for (Advice advice : advicesOf(pointCut)) {
            Pair<Boolean, Object> result = advice.onCallAround(pointCut, joinPoint, args);
            // A null result, or one whose first value is false or null, passes on to the next
            // advice.
            if (result != null && Boolean.TRUE.equals(result.first)) {
                return result;
            }
        }
        return null;
    }

    public void onCallAfter(String pointCut, Object joinPoint, Object[] args) {
        for (Advice advice : advicesOf(pointCut)) {
            advice.onCallAfter(pointCut, joinPoint, args);
        }
    }

    public void onExecutionBefore(String pointCut, Object joinPoint, Object[] args) {
        for (Advice advice : advicesOf(pointCut)) {
            advice.onExecutionBefore(pointCut, joinPoint, args);
        }
    }

    public void onExecutionAfter(String pointCut, Object joinPoint, Object[] args) {
        for (Advice advice : advicesOf(pointCut)) {
            advice.onExecutionAfter(pointCut, joinPoint, args);
        }
    }
}
