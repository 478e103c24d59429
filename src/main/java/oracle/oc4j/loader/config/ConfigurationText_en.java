package oracle.oc4j.loader.config;

/**
 * Configuration - English
 */
public class ConfigurationText_en extends ConfigurationText {
}
