package coldfusion.cloud.aws;

/**
 * Stand-in for the runtime's AWS helper base class.
 */
public class AWSUtils {
}
