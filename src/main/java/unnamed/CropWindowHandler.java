/*
 * Keeps the state of an image crop window and maps touches onto it. initialize must run first: it
 * copies the display matrix, stores the image-space crop rectangle and view bounds, and sets up
 * the paints. computeCropRect projects that rectangle into view pixels, getHandleIndex turns a
 * touch into edge flags, and resizeCropRect moves rectangle edges by a drag delta according to
 * those flags.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.garlevan.textonphotos.R;

/**
 * Crop window state and touch hit testing for an image cropping view.
 */
public class CropWindowHandler {


  public RectF drawRect;
  public Rect cropRect;
  public Matrix displayMatrix;

  public RectF imageRect;
  public boolean cropEnabled;
  public boolean showGuide = false;

  public float cropAspectRatio;
  public boolean fixedAspectRatio;
  public boolean circleCrop = false;

  public final Paint shadowPaint = new Paint();
  public final Paint overlayPaint = new Paint();
  public final Paint handlePaint = new Paint();
  public final Paint borderPaint = new Paint();

  public CropMode mode = CropMode.None;

  public View view;

  public CropWindowHandler(View view) {
    this.view = view;
  }

  public void initialize(Matrix matrix, Rect boundsRect, RectF cropRectF, boolean circleCrop, boolean showGuide) {
    // A circle crop forces the guide on, which makes resizeCropRect halve the cross-axis delta for
    // single-edge drags.
    if (circleCrop) showGuide = true;

    this.displayMatrix = new Matrix(matrix);

    // Stored by reference, so later edits to the caller's RectF move the window the next time
    // computeCropRect runs.
    this.imageRect = cropRectF;

    this.drawRect = new RectF(boundsRect);

    this.showGuide = showGuide;
    this.circleCrop = circleCrop;

    // E.g. a 400 by 300 rectangle gives about 1.333; a zero height gives an infinite or NaN ratio.
    this.cropAspectRatio = imageRect.width() / imageRect.height();




    this.cropRect = this.computeCropRect();


    shadowPaint.setARGB(0x7D, 0x32, 0x32, 0x32);

    overlayPaint.setARGB(0x7D, 0x32, 0x32, 0x32);


    borderPaint.setStyle(Paint.Style.STROKE);
    borderPaint.setAntiAlias(false);

    mode = CropMode.None;



    handlePaint.setStyle(Paint.Style.FILL);
    handlePaint.setColor(Color.WHITE);
    handlePaint.setAntiAlias(true);



    Resources res = view.getResources();
    res.getDrawable(R.drawable.camera_crop_width);
    res.getDrawable(R.drawable.camera_crop_height);
    res.getDrawable(R.drawable.indicator_autocrop);
  }


  /**
   * Flags: 1 is the base, 2 left, 4 right, 8 top, 16 bottom, and 32 replaces them for an interior
   * touch. Rectangle edges are OR-ed onto 1, so a top-left corner gives 11, while a circle rim
   * yields one bare side value.
   */
  public int getHandleIndex(float x, float y) {
    int handleIndex = 1;

    Rect r1 = this.computeCropRect();

    if (circleCrop) {
      float cx = x;
      float cy = y;

      float check = (((cx - r1.centerX()) * (cx - r1.centerX()) + (cy - r1.centerY()) * (cy - r1.centerY())));
      int distance = (int) Math.sqrt(check);
      // The radius comes from the cached cropRect, so updateCropRect must follow matrix changes.
      // Example: centre (200,200), radius 100, touch (290,210) gives distance 90, within 20 of the
      // rim, and the larger x offset picks 4.
      int cropRadius = cropRect.width()/2;

      if (Math.abs(distance - cropRadius)  <=20) { // on the circle's border: pick the side by the dominant axis

        if (Math.abs(cy - r1.centerY()) > Math.abs(cx - r1.centerX())) {
          if (cy - r1.centerY() < 0) {
            handleIndex = 8; //TOP
          } else {
            handleIndex = 16; //BOTTOM
          }
        } else {
          if (cx - r1.centerX() < 0) {
            handleIndex = 2; //LEFT
          } else {
            handleIndex = 4; //RIGHT
          }
        }


      } else if (distance < cropRadius) { //if NOT on the border still check if inside
        handleIndex = 32;
      }


    } else {
      // Check whether the touch event is within the range of the crop handles
      boolean horizontalDrag = (y >= r1.top - 20) && (y < r1.bottom + 20);
      // Edges count only within a 20 px band around the window, so touches far along an edge's
      // line miss.
      boolean verticalDrag = (x >= r1.left - 20) && (x < r1.right + 20);
      // Check whether the touch event is close to an edge
      if (Math.abs(r1.left - x) < 20 && horizontalDrag) {
        handleIndex |= 2;
      }
      if (Math.abs(r1.right - x) < 20 && horizontalDrag) {
        handleIndex |= 4;
      }
      if (Math.abs(r1.top - y) < 20 && verticalDrag) {
        handleIndex |= 8;
      }
      if (Math.abs(r1.bottom - y) < 20 && verticalDrag) {
        handleIndex |= 16;
      }
      // If not close to border;
      if (handleIndex == 1) {
        // If inside the grid;
        if (r1.contains((int) x, (int) y)) {
          handleIndex = 32;
        }
      }
    }

    return handleIndex;
  }

  public final Rect computeCropRect() {
    RectF r = new RectF(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
    // mapRect overwrites its argument, hence the copy of imageRect rather than the field itself.
    displayMatrix.mapRect(r);
    return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
  }

  public void updateCropRect() {
    cropRect = this.computeCropRect();
  }



  /**
   * Mutates r1. The deltas first move opposite edges symmetrically, then indices 3, 5, 9 and 17
   * restore the edge not being dragged. Example: r1 (100,100,300,300), index 3, dx 10, dy 4, no
   * guide gives (110,104,300,296).
   */
  public final void resizeCropRect(RectF r1, int index, float dx, float dy) {

    if (showGuide) {
      if (9 == index || 17 == index) { //if in the vertical
        dx -= dx/2;
      } else if (3 == index || 5 == index) {
        dy -= dy/2;
      }
    }



    float left = r1.left + dx;
    float top = r1.top + dy;
    float right = r1.right - dx;
    float bottom = r1.bottom - dy;
    String text = ( right - left ) + ", " + ( bottom - top ) + ", " + dx + ", " + dy;


    // If dragging the crop left/right boundary;
    if (3 == index) {
      right = r1.right;
    } else if (5 == index) {
      left = r1.left;
    }

    // If dragging the crop up/down boundary;
    if (9 == index) {
      bottom = r1.bottom;
    } else if (17 == index) {
      top = r1.top;
    }



    r1.set(left, top, right, bottom);

  }

  /**
   * Truncates the image-space rectangle without the matrix, unlike computeCropRect, which maps to
   * view pixels and rounds.
   */
  public Rect toRect() {
    return new Rect((int) imageRect.left, (int) imageRect.top, (int) imageRect.right, (int) imageRect.bottom);
  }

  public enum CropMode {None, Move, Grow }
}
