package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.CloudService;

/**
 * Narrower client that exposes only queue creation and returns the same SQSQueue type as
 * SQSClient.
 */
public interface SQSQueueClient extends CloudService {
	
	
    /**
     * Creates an SQS Queue.
     * @param queueName The name of the SQS Queue to be created
     * @return A SQS Queue object representing the SQS queue to be created.
     */
    public SQSQueue createQueue(String queueName);
}
