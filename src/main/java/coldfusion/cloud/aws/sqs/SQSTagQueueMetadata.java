/*
 * Keeps one shared table that maps the input field "tags" to a lambda. That lambda converts the
 * value to a string-to-string map and sets it as the tags of a TagQueueRequest builder. The
 * singleton is created lazily under a class lock, and the volatile field lets other threads see
 * the filled map.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;

import java.util.Map;

import software.amazon.awssdk.services.sqs.model.TagQueueRequest;

public class SQSTagQueueMetadata {
  static volatile SQSTagQueueMetadata instance = null;

  ConsumerMap<TagQueueRequest.Builder> consumerMap;

  public static SQSTagQueueMetadata getInstance() {
    if(instance == null) {
      synchronized (SQSTagQueueMetadata.class) {
        if(instance == null) {
          instance = new SQSTagQueueMetadata();
        }
      }
    }
    return instance;
  }

  private SQSTagQueueMetadata() {
    consumerMap = new ConsumerMap<>();

    // validation and copy of values for Tag Queue API
    consumerMap.put("tags", new ConsumerValidator<>((filler, val) -> {
      Map<String, String> tags = FieldTypecastUtil.INSTANCE.getStringStringMapProperty(val);
      filler.tags(tags);
    }, null));
  }

  public ConsumerMap<TagQueueRequest.Builder> getConsumerMap() {
    return consumerMap;
  }

  public void setConsumerMap(ConsumerMap<TagQueueRequest.Builder> consumerMap) {
    // Replacing the map affects every user of the singleton, not just the caller.
    this.consumerMap = consumerMap;
  }
}
