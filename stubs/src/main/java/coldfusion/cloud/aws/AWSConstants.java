package coldfusion.cloud.aws;

/**
 * Stand-in for the runtime's AWS constants base class.
 */
public class AWSConstants {
}
