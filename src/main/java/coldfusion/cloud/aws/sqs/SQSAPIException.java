/*
 * An unchecked exception for SQS failures. When it is built with a cause, getMessage reports the
 * cause's message if that message is non-null.
 */
package coldfusion.cloud.aws.sqs;

public class SQSAPIException extends RuntimeException {
    private String exceptionMessage;

    public SQSAPIException(String message, Throwable ex) {
        super(message, ex);
        exceptionMessage = ex.getMessage() != null ? ex.getMessage() : message;
    }
    public SQSAPIException(String message) {
        super(message);
    }
    
    @Override
    public String getMessage(){
        // Without a cause, exceptionMessage stays null, so the message passed to the constructor
        // is returned.
        return exceptionMessage == null ? super.getMessage() : exceptionMessage; 
    }
}
