/*
 * Holds the reply of the adesivoStatus endpoint: one AdesivoVO for each of six sticker categories.
 * Fields are public and also have getters and setters.
 */
package br.com.brivavio.gratidao.foundation.model;

public class AdesivoStatusResponse {

    /**
     * Each field starts as null and stays null when the reply has no value for it, so readers must
     * check before use.
     */
    public AdesivoVO praticante = null;
    public AdesivoVO desafio7dias = null;
    public AdesivoVO desafio21dias = null;
    public AdesivoVO social = null;
    public AdesivoVO saudeFisica = null;
    public AdesivoVO saudePsicologica = null;

    public AdesivoVO getPraticante() {
        return praticante;
    }

    public AdesivoVO getDesafio7dias() {
        return desafio7dias;
    }

    public AdesivoVO getDesafio21dias() {
        return desafio21dias;
    }

    public AdesivoVO getSocial() {
        return social;
    }

    public AdesivoVO getSaudeFisica() {
        return saudeFisica;
    }

    public AdesivoVO getSaudePsicologica() {
        return saudePsicologica;
    }

    public void setPraticante(AdesivoVO praticante) {
        this.praticante = praticante;
    }

    public void setDesafio7dias(AdesivoVO desafio7dias) {
        this.desafio7dias = desafio7dias;
    }

    public void setDesafio21dias(AdesivoVO desafio21dias) {
        this.desafio21dias = desafio21dias;
    }

    public void setSocial(AdesivoVO social) {
        this.social = social;
    }

    public void setSaudeFisica(AdesivoVO saudeFisica) {
        this.saudeFisica = saudeFisica;
    }

    public void setSaudePsicologica(AdesivoVO saudePsicologica) {
        this.saudePsicologica = saudePsicologica;
    }
}
