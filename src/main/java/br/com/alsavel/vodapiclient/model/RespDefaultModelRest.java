package br.com.alsavel.vodapiclient.model;

/**
 * Answer of the write calls (device registration, watch lists): only the envelope's
 * code/status/message.
 */
public class RespDefaultModelRest extends DefaultModelRest {
}
