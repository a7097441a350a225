/*
 * Holds a report's reason, time, user tag and flag as a mutable bean, whose no-argument
 * constructor and getter/setter pairs let the database write and read it.
 */
package br.com.brivavio.gratidao.foundation.model;

/**
 * A report of a post or of its author, written at posts/objectionable/<id>.
 */
public class ObjectionableVO {

    private String motivo;
    /**
     * Kept as a plain string; no format is parsed or checked here.
     */
    private String horario;
    private String userTag;
    /**
     * Defaults to false until set or read as true.
     */
    private boolean objectionableUser;

    public ObjectionableVO() {
    }

    public String getMotivo() {
        return motivo;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public String getHorario() {
        return horario;
    }

    public void setHorario(String horario) {
        this.horario = horario;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public boolean isObjectionableUser() {
        return objectionableUser;
    }

    public void setObjectionableUser(boolean objectionableUser) {
        this.objectionableUser = objectionableUser;
    }
}
