package mivevex.generator.express2lightcpp;

import mivevex.parser.EntityDatatype;
import mivevex.parser.InverseAttribute;

/**
 * An INVERSE attribute together with the entity that declares it, listed under the explicit
 * attribute it inverts.
 */
class EntityDatatypeInverseAttributeLink
{
	final EntityDatatype entity;
	final InverseAttribute inverseAttribute;

	EntityDatatypeInverseAttributeLink(EntityDatatype entity, InverseAttribute inverseAttribute)
	{
		this.entity = entity;
		this.inverseAttribute = inverseAttribute;
	}
}
