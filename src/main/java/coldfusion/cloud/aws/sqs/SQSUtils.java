/*
 * Helpers that prepare an SQS client builder. configureSQSClientBuilder picks the HTTP client and
 * override settings from an SQSServiceConfig. getAWSCredential wraps the module's AWSCredential in
 * an SDK credentials provider.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.aws.AWSCredential;
import coldfusion.cloud.aws.AWSUtils;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.http.SdkHttpClient;
import software.amazon.awssdk.http.apache.ApacheHttpClient;
import software.amazon.awssdk.services.sqs.SqsClientBuilder;

public class SQSUtils extends AWSUtils {
  public static void configureSQSClientBuilder(SqsClientBuilder sqsClientBuilder, SQSServiceConfig config) {
    if(config != null) {
      // A supplied HTTP client builder takes precedence. Otherwise, and also when config is null,
      // a newly built default Apache client is set.
      if(config.getHttpClientBuilder() != null)
        sqsClientBuilder.httpClientBuilder(config.getHttpClientBuilder());
      else
        sqsClientBuilder.httpClient(getDefaultHTTPClient());
      // The override is applied only when present. Otherwise the builder's existing setting is
      // left as it is.
      if(config.getClientOverrideConfiguration() != null)
        sqsClientBuilder.overrideConfiguration(config.getClientOverrideConfiguration());
    } else
      sqsClientBuilder.httpClient(getDefaultHTTPClient());
  }

  private static SdkHttpClient getDefaultHTTPClient() {
    // A new client is built on each call, so clients are not shared between builders.
    return ApacheHttpClient.builder().build();
  }

  public static AwsCredentialsProvider getAWSCredential(AWSCredential awsCred) {
    return new AwsCredentialsProvider() {
      @Override
      public AwsCredentials resolveCredentials() {
        // Values are read from awsCred each time credentials are resolved, not captured when the
        // provider is made. Without a session token, a plain key-pair credential is returned.
        if (awsCred.sessionToken() == null)
          return new AwsCredentials() {
            @Override
            public String secretAccessKey() {
              return awsCred.secretAccessKey();
            }

            @Override
            public String accessKeyId() {
              return awsCred.accessKeyId();
            }
          };
        // When a token is present, session credentials are returned that carry it along with the
        // key pair.
        return AwsSessionCredentials.create(awsCred.accessKeyId(), awsCred.secretAccessKey(),awsCred.sessionToken());
      }
    };
  }
}
