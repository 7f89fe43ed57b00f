/*
 * Declares getters and setters for a one-line summary and a multi-line description that
 * documentation writers read.
 */
package mivevex.cpp;

public interface Documentable {
   
   public abstract String getShortDescription();
   public abstract void setShortDescription(String shortDescription);

   public abstract String[] getLongDescription();
   public abstract void setLongDescription(String[] longDescription);
}
