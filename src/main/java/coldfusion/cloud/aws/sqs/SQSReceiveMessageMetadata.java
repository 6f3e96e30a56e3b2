/*
 * Holds one lazily built table that maps input field names to lambdas, each setting the matching
 * option on an SQS ReceiveMessageRequest builder. getInstance creates the single object under a
 * class lock, and the private constructor fills the map once. Callers then fetch the map through
 * getConsumerMap and apply its entries to a builder. The map is shared by every caller of the
 * singleton.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import software.amazon.awssdk.services.sqs.model.ReceiveMessageRequest;

public class SQSReceiveMessageMetadata {
  /**
   * Volatile, so a thread that reads a non-null reference also sees the map that the constructor
   * filled.
   */
  static volatile SQSReceiveMessageMetadata instance = null;

  ConsumerMap<ReceiveMessageRequest.Builder> consumerMap;

  public static SQSReceiveMessageMetadata getInstance() {
    if(instance == null) {
      synchronized (SQSReceiveMessageMetadata.class) {
        // Checked again inside the lock because another thread may have built the object while
        // this one waited.
        if(instance == null) {
          instance = new SQSReceiveMessageMetadata();
        }
      }
    }
    return instance;
  }

  private SQSReceiveMessageMetadata() {
    consumerMap = new ConsumerMap<>();

    // validation and copy of values for Receive Message API

    consumerMap.put("visibilityTimeout", new ConsumerValidator<>((filler, val) -> {
      filler.visibilityTimeout(FieldTypecastUtil.INSTANCE.getIntegerProperty(val));
    }, null));

    consumerMap.put("waitTime", new ConsumerValidator<>((filler, val) -> {
      filler.waitTimeSeconds(FieldTypecastUtil.INSTANCE.getIntegerProperty(val));
    }, null));

    consumerMap.put("receiveRequestAttemptId", new ConsumerValidator<>((filler, val) -> {
      filler.receiveRequestAttemptId(FieldTypecastUtil.INSTANCE.getStringProperty(val));
    }, null));

    consumerMap.put("messageAttributeNames", new ConsumerValidator<>((filler, val) -> {
      // A single converted string is passed to the varargs setter, so it becomes exactly one
      // attribute name.
      filler.messageAttributeNames(FieldTypecastUtil.INSTANCE.getStringProperty(val));
    }, null));

    consumerMap.put("maxNumberOfMessages", new ConsumerValidator<>((filler, val) -> {
      filler.maxNumberOfMessages(FieldTypecastUtil.INSTANCE.getIntegerProperty(val));
    }, null));
  }

  public ConsumerMap<ReceiveMessageRequest.Builder> getConsumerMap() {
    return consumerMap;
  }

  public void setConsumerMap(ConsumerMap<ReceiveMessageRequest.Builder> consumerMap) {
    // Replacing the map here changes it for every user of the singleton.
    this.consumerMap = consumerMap;
  }
}
