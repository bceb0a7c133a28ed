/*
 * Holds one drawable mesh: its vertex data, face indices and attributes, a transform, and render
 * flags that become per-aspect state objects used when drawing. The constructor sets default flags
 * and fills each state with a placeholder layer. It then calls initDefaults, which derives the
 * states from the flags and from what meshData reports (hasShading, hasUvs, hasVertexColors).
 * Writing a flag field does not recompute anything, so the matching init method or setter must run
 * after a change. clone and copyShared build a new node and replay this node's settings through
 * copyStateTo, and applyTransform sets the GL matrix and then draws through vertexState and
 * drawState.
 */
package app.render;

import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.gl.RenderLayer;
import app.render5.RenderLayers;
import collections.ObjectArrays;
import gesture.Factory;
import glstates.GlStates;
import glstates.ShadeStates;
import graphics.color.Color;
import graphics.color.Colors;
import logging.Logger;
import model.Vector3;
import app.system.Surface;

public  class MeshNode extends Logger {
 /**
  * GL primitive mode, GL_TRIANGLES by default; initRenderState reads it to choose the point or
  * line states, so call that method again after changing it.
  */
 public int renderType;
 public Factory lineSmoothState;
 public Factory texCoordState;
 public boolean doubleSided;
 public boolean lightingEnabled;
 public boolean vertexColorsEnabled;
 public Factory vertexState;
 public boolean texturesEnabled;
 public boolean normalsEnabled;
 public Factory vertexColorState;
 public Factory lightState;
 public final MeshData meshData;
 /** The same data and faces under the names the meshes built in code use. */
 public final MeshData vertices;
 public final SoundQueue indices;
 public Factory cullFaceState;
 public Factory drawState;
 /**
  * When true, initFaceCulling builds drawState as kind 1 without calling prepare; otherwise it
  * builds kind 2.
  */
 public boolean ignoreFaces;
 public final SoundQueue faceArray;
 public boolean colorMaterialEnabled;
 public Factory pointSizeState;
 /**
  * The four transform vectors are final, so copyStateTo copies their components instead of
  * replacing the objects.
  */
 public final Vector3 position;
 public final Vector3 rotationObject;
 public final Vector3 rotationOrigin;
 public final Vector3 scale;
 /**
  * Each constructor call creates its own layer; copyShared replaces it so the copy and the source
  * point to one object.
  */
 public RenderLayer attributes;
 public MeshNode parent;

 public boolean visible;
 public Color material;
 /**
  * Fixed to GL_SMOOTH by the constructor; being final, it is neither changed by the init methods
  * nor copied by copyStateTo.
  */
 public final int shadeModel;
 public float pointSize;
 public boolean pointSmoothing;
 public float lineWidth;
 public boolean lineSmoothing;
 public Factory shadeState;
 public Factory textureState;
 public Factory pointSmoothState;
 public String name;
public final MeshAttributes textureUnits;
public Factory lineWidthState;
public final void initFaceCulling() {
        if (ignoreFaces)
                drawState = new VertexArrayState(this,1);
        else{
                prepare();
                drawState = new VertexArrayState(this,2);
        }
}
/**
 * Rebuilds every derived state. The texture state needs both hasUvs and texturesEnabled. Shading and
 * lighting need hasShading and normalsEnabled.
 */
public final void initDefaults() {
        prepare();
        vertexState = new VertexArrayState(this,7);
        texCoordState = new VertexArrayState(this,3);
        /*Shade model */     
       shadeState  = meshData.hasShading && normalsEnabled
                ? ShadeStates.ON
                : ShadeStates.OFF;
        /******Lighting******/
        lightState = meshData.hasShading && normalsEnabled && isLightingEnabled()
                        ? GlStates.LIT
                                : GlStates.UNLIT;
        /******* Vertex Colors  *******/
        initVertexColors();
        /*************/
        initRenderState();
        /******* Double Sided *******/
        cullFaceState = doubleSided
                ? GlStates.TWO_SIDED
                : GlStates.ONE_SIDED;
        
                initFaceCulling();

 textureState = meshData.hasUvs && texturesEnabled
                                ?  new RenderStateApplier(this)
                                : TextureUnbinder.instance;
                                
}
public int getSortKey() {
        return 0;
}
/**
 * Setting the flag here also recomputes lightState, while assigning lightingEnabled directly
 * leaves the old state. Example: with hasShading true but normalsEnabled false, enabling lighting
 * still yields UNLIT.
 */
public void setLightingEnabled(boolean enabled) {
        lightingEnabled = enabled;
        lightState = 
        		meshData.hasShading && normalsEnabled && isLightingEnabled()
                ? GlStates.LIT
                : GlStates.UNLIT;
}

public boolean isLightingEnabled() {
	return lightingEnabled;
}



/**
 * Reads Surface.DEFAULT into a local and keeps nothing; it runs before the kinds 0, 2 and 7 states
 * are built.
 */
public void prepare() {
	Surface surface = Surface.DEFAULT;
	
}

/**
 * Stores the given data, faces and attributes, with vertices and indices as aliases of meshData
 * and faceArray, then sets defaults and derives the states.
 */
public MeshNode(MeshData ownData, SoundQueue ownFaceArray,
		MeshAttributes meshAttributes, boolean addAttr) {
	super(3);
	// Every state starts as layerFront except shade, which starts as layerBack. initDefaults at
	// the end replaces all of them apart from lineSmoothState, which stays layerFront unless
	// renderType is a line mode.
	Factory textureInit = RenderLayers.layerFront;
	Factory pointSmoothInit = RenderLayers.layerFront;
	Factory pointSizeInit = RenderLayers.layerFront;
	Factory lineSmoothInit = RenderLayers.layerFront;
	Factory lineWidthInit = RenderLayers.layerFront;
	Factory cullFaceInit = RenderLayers.layerFront;
	Factory shadeInit = RenderLayers.layerBack;
	Factory lightInit = RenderLayers.layerFront;
	Factory drawInit = RenderLayers.layerFront;
	Factory texCoordInit = RenderLayers.layerFront;
	shadeModel =  GL10.GL_SMOOTH;
	pointSize = 3;
	
	pointSmoothing=true;
	lineWidth=1;
	lineSmoothing =false;
	int index=0;
	renderType = GL10.GL_TRIANGLES;
	visible = true;
	colorMaterialEnabled = false;
	doubleSided = false;
	lightingEnabled = true;
	vertexColorsEnabled = true;
	texturesEnabled = true;
	// With normals off by default, initDefaults yields ShadeStates.OFF and GlStates.UNLIT whatever
	// meshData reports.
	normalsEnabled = false;
	ignoreFaces = false;
	position = new Vector3(0, 0, 0);
	rotationObject = new Vector3(0, 0, 0);
	rotationOrigin = new Vector3(0, 0, 0);
	scale = new Vector3(1, 1, 1);
	material = Colors.INSTANCE.black;
	Factory common = RenderLayers.layerFront;
	this.textureState = textureInit;
	this.pointSmoothState = pointSmoothInit;
	this.pointSizeState = pointSizeInit;
	this.lineSmoothState = lineSmoothInit;
	this.lineWidthState = lineWidthInit;
	this.cullFaceState = cullFaceInit;
	this.shadeState = shadeInit;
	this.lightState = lightInit;
	this.vertexColorState = common;
	this.drawState = drawInit;
	this.attributes = new RenderLayer((byte) 0);
	this.vertexState = common;
	this.texCoordState = texCoordInit;
	final ObjectArrays instance = ObjectArrays.instance;
	// Seven slots, so index 1 never triggers growth here and meshAttributes lands in slot 0;
	// growth would take 7 to 11 (7 * 3 >> 1 is 10, plus 1), or to index if that is larger.
	Object[] combinedFaces = new Object[1 + 2 + 4];
	meshData = ownData;
	faceArray = ownFaceArray;
	vertices = ownData;
	indices = ownFaceArray;
	textureUnits = meshAttributes;
	index += 1;
	        if (index > combinedFaces.length) {
	            int growth = (combinedFaces.length * 3 >> 1) + 1;
	            int newSize = growth >= index ? growth : index;
	            combinedFaces = ObjectArrays.copyOf(combinedFaces, newSize);
	        }
	        combinedFaces[index - 1] = meshAttributes;
	// Runs last because it reads meshData and the flags assigned above.
	this.initDefaults();
}
/**
 * Builds the copy over meshData.clone(), faceArray.duplicate() and textureUnits.copy(), then
 * replays settings onto it; the copy keeps the new RenderLayer from its constructor.
 */
@Override
public MeshNode clone() {
	MeshData newMeshData = meshData.clone();
	SoundQueue newFaceArray = faceArray.duplicate();
	MeshAttributes newAttrs = textureUnits.copy();
	boolean newSeparateBuffers = false;
	MeshNode cloned = new MeshNode(newMeshData, newFaceArray, newAttrs, newSeparateBuffers);
	this.copyStateTo(cloned);
	return cloned;
}
	/** Same as clone(). */
	public MeshNode copy() {
		return clone();
	}
	public MeshNode(int numVertices, int numFaces) {
		this(new MeshData(numVertices), new SoundQueue(
				numFaces, 1),
				new MeshAttributes(0), false);

	}
	/**
	 * Each flag is copied before the call that rebuilds its state. Each state comes from the
	 * target's own meshData, so a target without uvs gets TextureUnbinder even when
	 * texturesEnabled is copied as true. name and material are copied by reference; vertexState,
	 * texCoordState, attributes and shadeModel keep the target's own values.
	 */
	public final void copyStateTo(MeshNode other) {
		other.name = this.name;
		other.rotationObject.x = this.rotationObject.x;
		other.rotationObject.y = this.rotationObject.y;
		other.rotationObject.z = this.rotationObject.z;
		other.position.x = this.position.x;
		other.position.y = this.position.y;
		other.position.z = this.position.z;
		other.rotationOrigin.x = this.rotationOrigin.x;
		other.rotationOrigin.y = this.rotationOrigin.y;
		other.rotationOrigin.z = this.rotationOrigin.z;
		other.scale.x = this.scale.x;
		other.scale.y = this.scale.y;
		other.scale.z = this.scale.z;
		other.vertexColorsEnabled = this.vertexColorsEnabled;
		other.initVertexColors();
		other.doubleSided = this.doubleSided;
		other.cullFaceState = other.doubleSided ? GlStates.TWO_SIDED : GlStates.ONE_SIDED;
		other.texturesEnabled = this.texturesEnabled;
		other.textureState = (other.meshData.hasUvs && other.texturesEnabled)
			? new RenderStateApplier(other) : TextureUnbinder.instance;
		other.normalsEnabled = this.normalsEnabled;
		other.shadeState = (other.meshData.hasShading && other.normalsEnabled)
			? ShadeStates.ON : ShadeStates.OFF;
		other.ignoreFaces = this.ignoreFaces;
		other.initFaceCulling();
		other.colorMaterialEnabled = this.colorMaterialEnabled;
		// Goes through the setter so lightState is recomputed; normalsEnabled was copied above, so
		// the choice between LIT and UNLIT sees the new value.
		other.setLightingEnabled(this.isLightingEnabled());
		other.pointSmoothing = this.pointSmoothing;
		other.lineSmoothing = this.lineSmoothing;
		other.renderType = this.renderType;
		// renderType is copied first because initRenderState reads it.
		other.initRenderState();
		other.visible = this.visible;
		other.material = this.material;
		other.pointSize = this.pointSize;
		other.lineWidth = this.lineWidth;
	}
	/**
	 * Like clone, but passes true to the constructor and shares attributes with this node, so
	 * changes made through that object show in both.
	 */
	public MeshNode copyShared() {
	    MeshData newMeshData = meshData.clone();
		SoundQueue newFaceArray = faceArray.duplicate();
		MeshAttributes newAttrs = textureUnits.copy();
		boolean newSeparateBuffers = true;
		MeshNode cloned = new MeshNode(newMeshData, newFaceArray, newAttrs, newSeparateBuffers);
	    cloned.attributes = attributes;  // shared by reference
	    this.copyStateTo(cloned);
		return cloned;

	}

	
/**
 * The result is stored in vertexColorState. Kind 0 needs both vertex colors in the mesh and the flag on,
 * otherwise kind 4.
 */
public final void initVertexColors() {
	VertexArrayState state;
		if (meshData.hasVertexColors && vertexColorsEnabled) {
			prepare();
			state = new  VertexArrayState(this,0);
		} else {
			state = new  VertexArrayState(this,4);
		}
		vertexColorState = state;
	}

/**
 * Mode 0 gets the point states and modes 1 to 3 the line states. Any other mode, including the
 * default 4, resets pointSmoothState, pointSizeState and lineWidthState and leaves lineSmoothState as it was.
 */
public final void initRenderState() {
	int mode = renderType;
	
	// Example: for GL_LINE_STRIP the point states become layerFront, lineSmoothState becomes
	// SMOOTH_LINE or PLAIN_LINE from lineSmoothing, and lineWidthState becomes kind 6.
	if (mode == GL10.GL_POINTS) {
		this.pointSmoothState = pointSmoothing
			? GlStates.SMOOTH_POINT
			: GlStates.PLAIN_POINT;
			
	} else {
		this.pointSmoothState = RenderLayers.layerFront;
	}
	if (mode == GL10.GL_POINTS) {
		this.pointSizeState = new VertexArrayState(this,5);
	} else {
		this.pointSizeState = RenderLayers.layerFront;
	}
	if (mode == GL10.GL_LINES || mode == GL10.GL_LINE_STRIP || mode == GL10.GL_LINE_LOOP) {
		this.lineSmoothState = lineSmoothing
			? GlStates.SMOOTH_LINE
			: GlStates.PLAIN_LINE;
		this.lineWidthState = new  VertexArrayState(this,6);
		
	} else {
		this.lineWidthState = RenderLayers.layerFront;
		}

	}

@Override
public String toString() {
	
	StringBuilder builder = new StringBuilder("Name: "+name+"\n");
	builder.append("RenderType: "+renderType+"\n");
	builder.append("Is Visibility: "+visible+"\n");
	builder.append("Color Material Enable: "+colorMaterialEnabled+"\n");
	builder.append("Double Sided Enabled: "+doubleSided+"\n");
	builder.append("Lighting Enabled: "+lightingEnabled+"\n");
	builder.append("Vertex Colors Enabled: "+vertexColorsEnabled+"\n");
	builder.append("Textures Enabled: "+texturesEnabled+"\n");
	builder.append("Normals Enabled: "+normalsEnabled+"\n");
	builder.append("Ignore Faces: "+ignoreFaces+"\n");
	builder.append("Position: "+position+"\n");
	builder.append("Rotation Object: "+rotationObject+"\n");
	builder.append("Ratation Origin: "+rotationOrigin+"\n");
	builder.append("Scale: "+scale+"\n");
	builder.append(material.toString()+"\n");
	builder.append("Shade Model: "+shadeModel+"\n");
	builder.append("Point Size: "+pointSize+"\n");
	builder.append("Point Smoothing: "+pointSmoothing+"\n");
	builder.append("Line Width: "+lineWidth+"\n");
	builder.append("Line Smoothing: "+lineSmoothing+"\n");
	builder.append(textureUnits.toString()+"\n");
	builder.append(this.meshData.toString()+"\n");
	// The cast needs faceArray.buffer to be a ShortBuffer. The size shown is capacity / 3, so 36
	// shorts give 12, and the loop prints the first count entries.
	ShortBuffer faceBuf = (ShortBuffer) faceArray.buffer;
	builder.append(" Faces Size: "+faceBuf.capacity() / 3+" bytes: ");
	int faceArrLen = faceArray.count;
	for(int i=0;i <faceArrLen;i++) {
		builder.append(Short.toString(faceBuf.get(i)) +", ");
	}
	builder.append("\n" + textureState + "\n"+pointSmoothState+"\n"+pointSizeState+"\n"
	+lineSmoothState+"\n"
	+lineWidthState+"\n"
	+cullFaceState+"\n"
	+shadeState+"\n"
	+lightState+"\n"
	+vertexColorState+"\n"
	+drawState+"\n"
	+attributes+"\n"+vertexState+"\n"+texCoordState);
	return builder.toString();
}

/**
 * The base node does nothing on attach or update, reports render group -1 and returns no child for
 * any index.
 */
public void onAttach(MeshNode node) {
	
}
public void onUpdate() {
	
}
/** Lays out a mesh built in code; the base mesh has nothing to lay out. */
public void onLayout() {
	
}
public int getRenderGroup() {
	return -1;
}
public MeshNode getChild(int i) {
	return null;
}
/**
 * Multiplies the current matrix by a translation, rotations about X, Y and Z by rotationOrigin's
 * angles in degrees, then a scale, so vertices are scaled first, then rotated about Z, Y and X,
 * then moved. Nothing is pushed or popped here, so a caller that needs the previous matrix must
 * save it first.
 */
public final void applyTransform(GL10 gl) {
	gl.glTranslatef(position.x, position.y, position.z);
	 gl.glRotatef(rotationOrigin.x, 1.f, 0.f, 0.f);
	gl.glRotatef(rotationOrigin.y, 0.f, 1.0f, 0.f);
	gl.glRotatef(rotationOrigin.z, 0.f, 0.f, 1.0f);
	gl.glScalef(scale.x,scale.y,scale.z);
	vertexState.draw(gl);
	drawState.draw(gl);


}
}
