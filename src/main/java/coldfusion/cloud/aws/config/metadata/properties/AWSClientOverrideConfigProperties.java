/*
 * An empty class with no fields or methods, so it carries no configuration.
 */
package coldfusion.cloud.aws.config.metadata.properties;

public class AWSClientOverrideConfigProperties {
}
