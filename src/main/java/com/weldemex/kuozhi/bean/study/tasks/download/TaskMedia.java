package com.weldemex.kuozhi.bean.study.tasks.download;

/**
 * Media of a task: its url and, for audio documents, the text.
 */
public class TaskMedia {

    private Media media;

    public Media getMedia() {
        return media;
    }

    public static class Media {

        private boolean hasText;
        private String text;
        private String url;

        public boolean getHasText() {
            return hasText;
        }

        public String getText() {
            return text;
        }

        public String getUrl() {
            return url;
        }
    }
}
