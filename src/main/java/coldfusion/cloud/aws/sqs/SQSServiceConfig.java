/*
 * Carries two SQS-specific client settings on top of the shared AWS config: an Apache HTTP client
 * builder and a client override configuration. Both start as null.
 * SQSUtils.configureSQSClientBuilder uses a default HTTP client when the builder is null and skips
 * the override when it is null.
 */
package coldfusion.cloud.aws.sqs;

import coldfusion.cloud.aws.config.AWSServiceConfig;

import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.http.apache.ApacheHttpClient;

public class SQSServiceConfig extends AWSServiceConfig {
  ApacheHttpClient.Builder httpClientBuilder;

  ClientOverrideConfiguration clientOverrideConfiguration;

  public ApacheHttpClient.Builder getHttpClientBuilder() {
    return httpClientBuilder;
  }

  public void setHttpClientBuilder(ApacheHttpClient.Builder httpClientBuilder) {
    this.httpClientBuilder = httpClientBuilder;
  }

  public ClientOverrideConfiguration getClientOverrideConfiguration() {
    return clientOverrideConfiguration;
  }

  public void setClientOverrideConfiguration(ClientOverrideConfiguration clientOverrideConfiguration) {
    this.clientOverrideConfiguration = clientOverrideConfiguration;
  }
}
