// Stand-in model of the push payload (outside code, not rebuilt): what Gson reads from the intent extra "data".
package com.smartcross.app.model;

import java.util.List;

/** Gson model of {"list":[{"pkgName","title","description","iconUrl","imageUrl"}]}. */
public class PushMsgContentSmartCrossList {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String pkgName;
        private String title;
        private String description;
        private String iconUrl;
        private String imageUrl;

        public String getPkgName() {
            return pkgName;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
