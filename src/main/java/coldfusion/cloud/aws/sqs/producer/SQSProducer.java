package coldfusion.cloud.aws.sqs.producer;

import coldfusion.cloud.CloudService;
import coldfusion.cloud.CloudServiceProducer;
import coldfusion.cloud.aws.AWSCredential;
import coldfusion.cloud.aws.config.AWSServiceConfig;
import coldfusion.cloud.aws.sqs.SQSClient;
import coldfusion.cloud.aws.sqs.SQSClientImpl;
import coldfusion.cloud.aws.sqs.SQSServiceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Producer class to retrieve SQSClient handle
 */
public class SQSProducer implements CloudServiceProducer<AWSCredential,AWSServiceConfig> {
	private static Map<String,SQSClient> aliasToSQSClient = new HashMap<String,SQSClient>();

	public CloudService getServiceHandle(AWSCredential credential, AWSServiceConfig serviceConfig) {
		// Throws ClassCastException unless an SQSServiceConfig is passed.
		SQSServiceConfig config = (SQSServiceConfig) serviceConfig;
		// Key joins both hash codes, so pairs with equal hash codes share one client.
		String id = credential.hashCode() + "-" + config.hashCode();
		// The map is shared by every producer, so lookup and put are one step under its lock.
		synchronized (aliasToSQSClient) {
			SQSClient sqsClient = aliasToSQSClient.get(id);
			// Only the first call per key builds a client.
			if (sqsClient == null) {
				sqsClient = new SQSClientImpl(credential, config);
				aliasToSQSClient.put(id, sqsClient);
			}
			return sqsClient;
		}
	}
}
