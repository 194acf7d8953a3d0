package eg.org.aba.rest;

import eg.org.aba.commons.ConstantValues;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Request factory for RestClient_. Connecting and reading each give up after
 * ConstantValues.REQUEST_TIME_OUT milliseconds.
 */
public class RestRequestFactory extends SimpleClientHttpRequestFactory {

    public RestRequestFactory() {
        setConnectTimeout(ConstantValues.REQUEST_TIME_OUT);
        setReadTimeout(ConstantValues.REQUEST_TIME_OUT);
    }
}
