// Stand-in for Firebase App Indexing: one entry of the on-device index, a name and a URL.
package com.google.firebase.appindexing;

public interface Indexable {
    class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            final String builtName = name;
            final String builtUrl = url;
            return new Indexable() {
                @Override
                public String toString() {
                    return builtName + " " + builtUrl;
                }
            };
        }
    }
}
