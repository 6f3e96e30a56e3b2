package coldfusion.cloud.aws.sqs;

import coldfusion.runtime.Struct;

import java.util.List;
import java.util.Map;

/**
 * Per-queue view whose methods mirror the SQSClient operations without the queueUrl argument. For
 * example, purge matches purgeQueue, tag matches tagQueue and getAttributes matches
 * getQueueAttributes.
 */
public interface SQSQueue {
	
	/**
	 * Retreives a list of metatags associated with the SQS queue.
	 * @return The list of meta-tags associated with the associated SQS Queue 
	 */
	public Struct listQueueTags();
	
	/**
	 * Removes all messages from this SQS Queue.
	 * @return A struct representing the metadata and status of the purge operation
	 */
	public Struct purge();
	
	/**
	 * Sends a message to this queue.
	 * @param messageAttributes Attributes for this message
	 * @return Returns an SQS Message struct
	 */
	public Struct sendMessage(Map messageAttributes);
	
	/**
	 * Receives a set of messages after polling.
	 * @param polledMessageAttributes Attributes for the polled messages
	 * @return Returns an SQS messages struct
	 */
	public Struct receiveMessage(Map polledMessageAttributes);
	
	/**
	 * Deletes a message from this queue.
	 * @param messageAttributes Attributes of the message
	 * @return Returns an SQS message struct
	 */
	public Struct deleteMessage(Map messageAttributes);
	
	/**
	 * Adds meta attributes to this queue.
	 * @param tags Tags to be added to the queue
	 * @return Returns an SQS struct
	 */
	public Struct tag(Map tags);
	
	/**
	 * Removes meta-attributes added to this queue
	 * @param tagKeys Keys/names for the set of tags to be removed from the queue
	 * @return Returns an SQS struct
	 */
	public Struct untag(Map tagKeys);
	
	/**
	 * Gets queue attributes.
	 * @param attributes Attributes to be received
	 * @return Returns an SQS struct
	 */
	public Struct getAttributes(Map attributes);
	
	/**
	 * Sets queue attributes.
	 * @param attributes Attributes to be set
	 * @return Returns an SQS struct
	 */
	public Struct setAttributes(Map attributes);
	
	/**
	 * Sends multiple messages.
	 * @param messages Messages to be sent
	 * @return Returns an SQS struct
	 */
	public Struct sendMessageBatch(List<Map> messages);

	/**
	 * Deletes multiple messages.
	 * @param messages Messages to be deleted
	 * @return Returns an SQS struct
	 */
	public Struct deleteMessageBatch(List<Map> messages);

	/**
	 * Modify visibility timeouts of multiple messages.
	 * @param messages Messages whose visibility timeouts are to be changed
	 * @return Returns an SQS struct
	 */
	public Struct changeMessageVisibilityBatch(List<Map> messages);
	
	/**
	 * Gets the queue URL for this queue
	 * @return Queue URL
	 */
	public String getQueueUrl();
	
	/**
	 * Gets dead letter source queues for this queue
	 * @return Returns an SQS struct
	 */
	public Struct listDeadLetterSourceQueues();
	
	/**
	 * Edits tags attached to this queue
	 * @param tags Additional Tags
	 * @return Returns an SQS struct
	 */
	public Struct editTags(Map tags);

	/**
	 * Changes the visibility timeout for a particular message.
	 * @param polledMessageAttributes Attributes of the message
	 * @return Returns an SQS change message visibility struct
	 */
	public Struct changeMessageVisibility(Map polledMessageAttributes);
	
	/**
	 * Adds a new permission to an SQS queue.
	 * @param permissions permissions to be set
	 * @return Returns an SQS struct
	 */
	public Struct addPermission(Map permissions);
	
	/**
	 * Remove a permission from an SQS queue.
	 * @param label The label/key of the permission which is to be removed
	 * @return Returns an SQS struct
	 */
	public Struct removePermission(String label);
	
	/**
	 * Returns this queue's ARN as a String, matching SQSClient.getQueueArn without the name
	 * argument.
	 */
	public String getQueueArn();

}
