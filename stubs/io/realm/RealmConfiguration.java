// Stand-in for io.realm.RealmConfiguration (Realm Java). The store lives in memory, so the settings
// the Application gives change nothing.
package io.realm;

public class RealmConfiguration {

    public static class Builder {
        public Builder name(String name) {
            return this;
        }

        /**
         * A negative version is accepted here; Realm's builder throws IllegalArgumentException for
         * it.
         */
        public Builder schemaVersion(long version) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder allowQueryOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
