/*
 * Holds one dynamic-logic task: an id, a timestamp, an ordered list of commands, and an optional
 * subject, type and owning tab. execute logs the task's description from print and then runs each
 * command in list order, and print in turn asks every command for its own print text. A map of
 * latest versions keyed by subject id is stored with setLaster and read back with getLaster.
 * TaskSubject.isLaster checks a subject's version against its entry in such a map.
 */
package com.alipay.mobile.alipassapp.alkb.flex.dynalogic.task;

import com.alipay.mobile.alipassapp.alkb.flex.dynalogic.command.Command;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.common.utils.StringUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class Task {
    private static final String TAG = "dynaloagic_task";
    public String id;
    public long timestamp;
    public List<Command> commands;

    /**
     * Subject id to latest version; inside Task only getLaster reads it, and only setLaster writes
     * it.
     */
    private HashMap<String, String> lasterVersion;

    /**
     * Commands run one after another in list order, so a later command sees the effects of earlier
     * ones; commands must be non-null here, since iterating a null list throws
     * NullPointerException.
     */
    public void execute() {
        AlipassLogger.info(TAG,"execute:id:" + print());
        for (Command command : commands) {
            command.execute();
        }
    }

    public HashMap<String, String> getLaster() {
        return lasterVersion;
    }

    /**
     * Safe with a null command list: the size is printed as "0" and the bracket section is
     * skipped. For id "a", timestamp 5 and two commands the text is the object's default toString,
     * then "---;id:a;timestamp:5;command.size:2", a newline, and "[" plus both commands' print
     * output plus "]".
     */
    public String print() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(super.toString()).append("---;")
                .append("id:").append(id).append(";")
                .append("timestamp:").append(timestamp).append(";")
                .append("command.size:").append(commands == null ? "0" : commands.size()).append("\n");
        if(commands != null) {
            stringBuilder.append("[");
            for (Command command : commands) {
                stringBuilder.append(command.print());
            }
            stringBuilder.append("]");
        }
        return stringBuilder.toString();
    }

    public void setLaster(HashMap<String, String> lasterVersion) {
        this.lasterVersion = lasterVersion;
    }

    public void destroy() {
    }

    @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
    public static class TaskSubject {
        public String id;
        public String version;
        /**
         * Compares this subject's version with the map entry for its id through
         * StringUtils.equals; the map must be non-null, and an id missing from it makes the stored
         * value null.
         */
        public boolean isLaster(HashMap<String, String> lasterVersions) {
            String laster = lasterVersions.get(id);
            AlipassLogger.debug(TAG,"当前主体："+id+"的version是："+version);
            AlipassLogger.debug(TAG,"当前主体："+id+"的最新version是："+laster);
            return StringUtils.equals(laster, version);
        }
    }
    public TaskSubject subject;
    public String type;
    public String belongTab;
}
