package com.alipay.mobile.antcardsdk.api;

/** Options of one CSService.process call. */
public class CSProcessOption {

    public enum ProcessType { ProcessType_none, ProcessType_all, ProcessType_add }

    public enum ProcessLoadType { ProcessLoadType_none, ProcessLoadType_concurrency, ProcessLoadType_fristScreen }

    /** First-screen processing: the screen area in pixels and whether the result may be cached. */
    public static class CSFristScreenOption {
        public int fristScreenArea;
        public boolean cache = true;
    }

    /** How a card list is processed: all or added cards, loaded at once or first screen first. */
    public static class ProcessStyle {
        public String identifer;
        public ProcessType type = ProcessType.ProcessType_none;
        public ProcessLoadType loadType = ProcessLoadType.ProcessLoadType_none;
        private CSFristScreenOption fristScreenOption;

        public void setFristScreenOption(CSFristScreenOption option) { this.fristScreenOption = option; }

        public CSFristScreenOption getFristScreenOption() { return fristScreenOption; }
    }
}
