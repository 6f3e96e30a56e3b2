package coldfusion.cloud;

/**
 * Stand-in for the runtime's cloud service names.
 */
public enum CloudServiceName {
  SQS
}
