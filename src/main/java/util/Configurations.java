/*
 * Reads string settings from the Typesafe config, which is loaded once when the class initialises;
 * a missing key throws ConfigException.Missing.
 */
package util;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;

public class Configurations {
    private static final Config config = ConfigFactory.load();

    public static String getString(String key) {
        return config.getString(key);
    }
}
