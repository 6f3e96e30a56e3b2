/*
 * A singleton whose map fills one entry of a change-visibility batch, a
 * ChangeMessageVisibilityBatchRequestEntry builder, rather than the whole request. The keys are
 * receiptHandle, id and visibilityTimeout. The first two are converted to strings and paired with
 * NotNullValidator.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.NotNullValidator;

import java.util.Arrays;

import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityBatchRequestEntry;

public class SQSChangeMessageVisibilityBatchMetadata {
	
	/**
	 * Volatile so that the double-checked locking in getInstance publishes the instance only after
	 * the constructor has filled the map.
	 */
	static volatile SQSChangeMessageVisibilityBatchMetadata instance = null;
	
	public static SQSChangeMessageVisibilityBatchMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSChangeMessageVisibilityBatchMetadata.class) {
				if(instance == null) {
					instance = new SQSChangeMessageVisibilityBatchMetadata();
				}
			}
		}
		
		return instance;
	}
	
	private SQSChangeMessageVisibilityBatchMetadata() {
		consumerMap.put("receiptHandle", new ConsumerValidator<>(
				(ChangeMessageVisibilityBatchRequestEntry.Builder filler, Object val) -> {
					String property = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.receiptHandle(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
		consumerMap.put("id", new ConsumerValidator<>(
				(ChangeMessageVisibilityBatchRequestEntry.Builder filler, Object val) -> {
					String property = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.id(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
		// Null is passed in place of a validator list, so visibilityTimeout has no not-null check
		// here, unlike receiptHandle and id. Its value is converted to an Integer before it is
		// set.
		consumerMap.put("visibilityTimeout", new ConsumerValidator<>(
				(ChangeMessageVisibilityBatchRequestEntry.Builder filler, Object val) -> {
					Integer property = FieldTypecastUtil.INSTANCE.getIntegerProperty(val);
					filler.visibilityTimeout(property);
				}, null));
	}
	
	/**
	 * Created by its initializer before the constructor body runs, so the put calls above find a
	 * non-null map.
	 */
	ConsumerMap<ChangeMessageVisibilityBatchRequestEntry.Builder> consumerMap =   new ConsumerMap<>();

	public ConsumerMap<ChangeMessageVisibilityBatchRequestEntry.Builder> getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap<ChangeMessageVisibilityBatchRequestEntry.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}
}
