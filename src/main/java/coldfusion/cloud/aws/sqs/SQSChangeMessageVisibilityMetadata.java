/*
 * A singleton that maps receiptHandle and visibilityTimeout onto a single-message
 * ChangeMessageVisibilityRequest builder. Both keys are paired with NotNullValidator. In the
 * batch-entry variant, visibilityTimeout carries no validator.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.NotNullValidator;

import java.util.Arrays;

import software.amazon.awssdk.services.sqs.model.ChangeMessageVisibilityRequest;

public class SQSChangeMessageVisibilityMetadata {
	
	static volatile SQSChangeMessageVisibilityMetadata instance = null;
	
	public static SQSChangeMessageVisibilityMetadata getInstance() {
		if(instance == null) {
			synchronized(SQSChangeMessageVisibilityMetadata.class) {
				if(instance == null) {
					instance = new SQSChangeMessageVisibilityMetadata();
				}
			}
		}
		
		return instance;
	}
	
	private SQSChangeMessageVisibilityMetadata() {
		consumerMap.put("receiptHandle", new ConsumerValidator<>(
				(ChangeMessageVisibilityRequest.Builder filler, Object val) -> {
					String property = FieldTypecastUtil.INSTANCE.getStringProperty(val);
					filler.receiptHandle(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
		consumerMap.put("visibilityTimeout", new ConsumerValidator<>(
				(ChangeMessageVisibilityRequest.Builder filler, Object val) -> {
					// The value is typecast to an Integer, since the builder takes a timeout as a
					// number.
					Integer property = FieldTypecastUtil.INSTANCE.getIntegerProperty(val);
					filler.visibilityTimeout(property);
				}, Arrays.asList(NotNullValidator.INSTANCE)));
	}
	
	/**
	 * Initialized before the constructor body runs, which the constructor's put calls depend on.
	 */
	ConsumerMap<ChangeMessageVisibilityRequest.Builder> consumerMap = new ConsumerMap<>();

	public ConsumerMap<ChangeMessageVisibilityRequest.Builder> getConsumerMap() {
		return consumerMap;
	}

	public void setConsumerMap(ConsumerMap<ChangeMessageVisibilityRequest.Builder> consumerMap) {
		this.consumerMap = consumerMap;
	}

}
