package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.CloudService;
import coldfusion.runtime.Struct;

import java.util.List;
import java.util.Map;

/**
 * The client which acts as the root object for all SQS related operations.
 *
 */
public interface SQSClient extends CloudService {
	
	/**
	 * Creates an SQS Queue.
	 * @param queueName The name of the SQS Queue to be created
	 * @return A SQS Queue object representing the SQS queue to be created.
	 */
	public SQSQueue createQueue(String queueName);
	
	/**
	 * Creates an SQS Queue with the given attributes.
	 * @param queueName The name of the SQS Queue to be created
	 * @param attributes The attributes to be provided for the create SQS Queue request
	 * @return A SQS Queue object representing the SQS queue to be created.
	 */
	public SQSQueue createQueue(String queueName, Map attributes);
	
	/**
	 * Retreives the queue URL associated with the name provided.
	 * @param queueName The name of the SQS Queue 
	 * @return The queue URL for the associated SQS Queue 
	 */
	public String getQueueUrl(String queueName);
	
	/**
	 * Retreives a list of SQS queues owned by the current account.
	 * @return A list of SQS Queues owned by the current account.
	 */
	public Struct listQueues();
	
	/**
	 * Retreives a list of metatags associated with the SQS queue.
	 * @param queueUrl The URL of the SQS Queue 
	 * @return The list of meta-tags associated with the associated SQS Queue 
	 */
	public Struct listQueueTags(String queueUrl);
	
	/**
	 * Removes all messages from this SQS Queue.
	 * @param queueUrl The URL of the SQS Queue that is to be purged
	 * @return A struct representing the metadata and status of the purge operation
	 */
	public Struct purgeQueue(String queueUrl);
	
	/**
	 * Deletes an SQS Queue.
	 * @param queueUrl The URL of the SQS Queue to be deleted
	 * @return A struct representing the metadata and status of the delete SQS queue operation
	 */
	public Struct deleteQueue(String queueUrl);
	
	/**
	 * Sends a message to this queue.
	 * @param queueUrl URL of the queue
	 * @param messageAttributes Attributes for this message
	 * @return Returns an SQS Message struct
	 */
	public Struct sendMessage(String queueUrl, Map messageAttributes);
	
	/**
	 * Receives a set of messages after polling the queue at this queueUrl
	 * @param queueUrl URL of the queue
	 * @param polledMessageAttributes Attributes for the polled messages
	 * @return Returns an SQS messages struct
	 */
	public Struct receiveMessage(String queueUrl, Map polledMessageAttributes);
	
	/**
	 * Deletes a message from this queue.
	 * @param queueUrl URL of the queue
	 * @param messageAttributes Attributes of the message
	 * @return Returns an SQS message struct
	 */
	public Struct deleteMessage(String queueUrl, Map messageAttributes);
	
	/**
	 * Adds meta-attributes to this queue
	 * @param queueUrl URL of the queue
	 * @param tags Tags to be added to the queue
	 * @return Returns an SQS struct
	 */
	public Struct tagQueue(String queueUrl, Map tags);
	
	/**
	 * Removes meta-attributes added to this queue
	 * @param queueUrl URL of the queue
	 * @param tagKeys Keys/names for the set of tags to be removed from the queue
	 * @return Returns an SQS struct
	 */
	public Struct untagQueue(String queueUrl, Map tagKeys);
	
	/**
	 * Changes the visibility timeout for a particular message.
	 * @param queueUrl URL of the queue
	 * @param messageAttributes Attributes of the message
	 * @return Returns an SQS change message visibility struct
	 */
	public Struct changeMessageVisibility(String queueUrl, Map messageAttributes);
	
	/**
	 * Allows you to update an SQS queue attributes
	 * @param queueUrl URL of the queue
	 * @param attributes Attributes for the queue
	 * @return Returns an SQS struct
	 */
	public Struct setQueueAttributes(String queueUrl, Map attributes);
	
	/**
	 * Gets queue attributes for the queue at this queueUrl
	 * @param queueUrl URL of the queue
	 * @param attributes Attributes to be gotten for this queue
	 * @return Returns an SQS attributes struct
	 */
	public Struct getQueueAttributes(String queueUrl, Map attributes);
	
	/**
	 * Changes the visibility timeouts of multiple messages
	 * @param queueUrl URL of the queue
	 * @param batchEntries Attributes for the batch for this change message visibility API
	 * @return Returns an SQS struct
	 */
	public Struct changeMessageVisibilityBatch(String queueUrl, List<Map> batchEntries);
	
	/**
	 * Deletes multiple messages
	 * @param queueUrl URL of the queue
	 * @param batchEntries Attributes for the batch for this delete message API
	 * @return Returns an SQS struct
	 */
	public Struct deleteMessageBatch(String queueUrl, List<Map> batchEntries);
	
	/**
	 * Sends multiple messages
	 * @param queueUrl URL of the queue
	 * @param batchEntries Attributes for the batch for this send message API
	 * @return Returns an SQS struct
	 */
	public Struct sendMessageBatch(String queueUrl, List<Map> batchEntries);
	
	/**
	 * Gets dead letter source queues for this queue
	 * @param queueUrl URL of the queue
	 * @return Returns an SQS struct
	 */
	public Struct listDeadLetterSourceQueues(String queueUrl);
	
	/**
	 * Edits tags attached to this queue
	 * @param queueUrl URL of the queue
	 * @param tags Additional Tags
	 * @return Returns an SQS struct
	 */
	public Struct editTags(String queueUrl, Map tags);
	
	/**
	 * Adds permissions to this queue
	 * @param queueUrl URL of the queue
	 * @param permissions permission attributes
	 * @return Returns an SQS struct
	 */
	public Struct addPermission(String queueUrl, Map permissions);
	
	/**
	 * Remove a permission from an SQS queue.
	 * @param queueUrl The URL of the queue for which a permission is to be removed
	 * @param label The label/key of the permission which is to be removed
	 * @return Returns an SQS struct
	 */
	public Struct removePermission(String queueUrl, String label);

	/**
	 * Overload of listQueues that takes a queue name prefix; the no-argument form returns the same
	 * Struct type.
	 */
	public Struct listQueues(String queueNamePrefix);

	/**
	 * Returns the queue ARN as a plain String, like getQueueUrl, where most other operations
	 * return a Struct.
	 */
	public String getQueueArn(String queueUrl);
	
}
