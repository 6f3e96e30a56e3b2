package coldfusion.cloud.aws;

/**
 * Stand-in for the runtime's AWS credential, made by the host from the access key id, secret key,
 * session token and region. Equal credentials have equal hash codes.
 */
public record AWSCredential(String accessKeyId, String secretAccessKey, String sessionToken, String region) {

  public String getAccessKeyId() {
    return accessKeyId;
  }

  public String getRegion() {
    return region;
  }
}
