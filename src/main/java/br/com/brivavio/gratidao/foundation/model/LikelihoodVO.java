/*
 * Holds the reply of the imagelikelihood endpoint: a likelihood string and a message. PostVO and
 * ProfileVO embed it.
 */
package br.com.brivavio.gratidao.foundation.model;

import java.io.Serializable;

/**
 * Must be Serializable because PostVO, which is Serializable, holds it as a field.
 */
public class LikelihoodVO implements Serializable {

    public String likelihood;
    public String message;

    public String getLikelihood() {
        return likelihood;
    }

    public void setLikelihood(String likelihood) {
        this.likelihood = likelihood;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
