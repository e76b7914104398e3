// Stand-in for Glide's Transformation (com.bumptech.glide.load): marks a change to a loaded resource; the stand-in draws none.
package com.bumptech.glide.load

interface Transformation<T>
