package unnamed;

/** The app whose FirebaseMessaging instance is looked up; this app has only the default one. */
public final class AppRegistry {
    public static final AppRegistry DEFAULT = new AppRegistry();

    public static AppRegistry getDefault() {
        return DEFAULT;
    }
}
