/*
 * Turns named fields of one batch entry into calls on an SQS SendMessageBatchRequestEntry builder,
 * each paired with optional validators. It also converts a user-supplied attribute map into SDK
 * MessageAttributeValue objects. A single shared instance fills its consumer map once, in the
 * private constructor, and callers reach it through getInstance. The messageAttributes setter
 * hands its value to constructSendMessageAttributes, which uses isBinary and isStruct to choose
 * each attribute's data type.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.util.ConsumerMap;
import coldfusion.cloud.util.ConsumerValidator;
import coldfusion.cloud.util.FieldTypecastUtil;
import coldfusion.cloud.validator.IntegerRangeValidator;
import coldfusion.cloud.validator.NotNullValidator;
import coldfusion.runtime.Cast;
import coldfusion.runtime.CfJspPage;
import coldfusion.runtime.JSONUtils;
import coldfusion.util.RB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.sqs.model.MessageAttributeValue;
import software.amazon.awssdk.services.sqs.model.SendMessageBatchRequestEntry;

public class SQSSendMessageBatchMetadata {

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object to
     * other threads.
     */
    static volatile SQSSendMessageBatchMetadata instance = null;

    /**
     * Keys are the accepted field names; a null validator list means the field is not validated.
     */
    ConsumerMap<SendMessageBatchRequestEntry.Builder> consumerMap = new ConsumerMap<SendMessageBatchRequestEntry.Builder>();

    public static SQSSendMessageBatchMetadata getInstance() {
        if (instance == null) {
            synchronized (SQSSendMessageBatchMetadata.class){
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new SQSSendMessageBatchMetadata();
                }
            }
        }
        return instance;
    }

    private SQSSendMessageBatchMetadata() {
        // Only id and messageBody carry a not-null check.
        consumerMap.put("id", new ConsumerValidator<SendMessageBatchRequestEntry.Builder>(
                (filler, val) -> filler.id(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                Arrays.asList(NotNullValidator.INSTANCE)
        ));
        // Checked by a range validator given the bounds 0 and 900.
        consumerMap.put("delaySeconds", new ConsumerValidator<SendMessageBatchRequestEntry.Builder>(
                (filler, val) -> filler.delaySeconds(FieldTypecastUtil.INSTANCE.getIntegerProperty(val)),
                Arrays.asList(new IntegerRangeValidator("delaySeconds", 0, 900))
        ));
        consumerMap.put("messageBody", new ConsumerValidator<SendMessageBatchRequestEntry.Builder>(
                (filler, val) -> filler.messageBody(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                Arrays.asList(NotNullValidator.INSTANCE)
        ));
        consumerMap.put("messageDeduplicationId", new ConsumerValidator<SendMessageBatchRequestEntry.Builder>(
                (filler, val) -> filler.messageDeduplicationId(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                null
        ));
        consumerMap.put("messageGroupId", new ConsumerValidator<SendMessageBatchRequestEntry.Builder>(
                (filler, val) -> filler.messageGroupId(FieldTypecastUtil.INSTANCE.getStringProperty(val)),
                null
        ));
        // The raw value is first typecast to a string-keyed map; each of its keys then becomes one
        // typed SQS attribute.
        consumerMap.put("messageAttributes", new ConsumerValidator<SendMessageBatchRequestEntry.Builder>(
                (filler, val) -> {
                    Map<String, Object> attributes = FieldTypecastUtil.INSTANCE.getStringObjectMapProperty(val);
                    filler.messageAttributes(constructSendMessageAttributes(attributes));
                },
                null
        ));
    }

    /**
     * Types are tested in a fixed order (non-empty list, String, binary, struct), and the first
     * match wins, so a String is never sent as Binary. For example, {"tags": ["a","b"]} yields a
     * String list, and {"cfg": {x: 1}} yields a String attribute holding its JSON text. An
     * unmatched value throws, and the partly built map is dropped.
     */
    public Map<String, MessageAttributeValue> constructSendMessageAttributes(Map<String, Object> attributes) {
        Map<String, MessageAttributeValue> attributesConstructed = new HashMap<>();
        Set<String> keys = attributes.keySet();

        keys.forEach((String key) -> {
            Object val = attributes.get(key);
            if (val instanceof List && !((List) val).isEmpty()) {
                List valList = (List) val;
                // the element type of a list is decided by its first entry; an empty list has
                // none, so it falls through to the unsupported-type error below
                if (valList.get(0) instanceof String) {
                    attributesConstructed.put(key, MessageAttributeValue.builder().stringListValues(valList).dataType("String").build());
                } else if (isBinary(valList.get(0))) {
                    // Every element is converted, not just the first; one that cannot become
                    // binary makes Cast._Binary throw and aborts the whole conversion.
                    List binaryList = new ArrayList<>();
                    for (int i = 0; i < valList.size(); i++) {
                        binaryList.add(SdkBytes.fromByteArray(Cast._Binary(valList.get(i))));
                    }
                    attributesConstructed.put(key, MessageAttributeValue.builder().binaryListValues(binaryList).dataType("Binary").build());
                } else {
                    throw new SQSAPIException(RB.getString(SQSClientImpl.class, "UnsupportedAttributeError", valList.get(0).getClass()));
                }

            } else if (val instanceof String) {
                attributesConstructed.put(key, MessageAttributeValue.builder().stringValue((String) val).dataType("String").build());
            } else if (isBinary(val)) {
                attributesConstructed.put(key, MessageAttributeValue.builder().binaryValue(SdkBytes.fromByteArray(Cast._Binary(val))).dataType("Binary").build());
            } else if (isStruct(val)) {
                // structs are sent as their JSON string
                attributesConstructed.put(key, MessageAttributeValue.builder().stringValue(JSONUtils.serializeJSON(val)).dataType("String").build());
            } else {
                // Thrown from inside the forEach lambda, so it must be unchecked; the message
                // names the class of the rejected value.
                throw new SQSAPIException(RB.getString(SQSClientImpl.class, "UnsupportedAttributeError", val.getClass()));
            }
        });
        return attributesConstructed;
    }

    /**
     * Returns the live map of the shared instance, so changes made through it reach every caller.
     */
    public ConsumerMap<SendMessageBatchRequestEntry.Builder> getConsumerMap() {
        return consumerMap;
    }

    public void setConsumerMap(ConsumerMap<SendMessageBatchRequestEntry.Builder> consumerMap) {
        this.consumerMap = consumerMap;
    }

    /**
     * Tests convertibility by attempting the conversion and discarding the result; only
     * BinaryConversionException means not binary, and other exceptions propagate.
     */
    private boolean isBinary(Object obj) {
        boolean isBinary = true;
        try {
            Cast._Binary(obj);
        } catch (CfJspPage.BinaryConversionException ex) {
            isBinary = false;
        }
        return isBinary;
    }

    /**
     * Any Throwable from Cast._Map, not only a conversion failure, counts as not a struct.
     */
    private boolean isStruct(Object obj) {
        boolean isStruct = true;
        try {
            Cast._Map(obj);
        } catch (Throwable ignored) {
            isStruct = false;
        }
        return isStruct;
    }
}
