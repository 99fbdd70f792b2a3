#!/usr/bin/env bash
# Android resource step of the Maven build (exec-maven-plugin, phase generate-sources).
#   tools/android-res.sh BASEDIR BUILD_DIR APP_PACKAGE [aapt|aapt2]
# In : BUILD_DIR/aar-files/{main,test}/*.aar (copied there by maven-dependency-plugin),
#      src/main/res, src/main/AndroidManifest.xml, [src/main/assets],
#      [src/main/java/<APP_PACKAGE>/R.java: a hand-written R whose ids are to be kept]
# Out: BUILD_DIR/android/resources.ap_       compiled resources + manifest, for Robolectric
#      BUILD_DIR/generated-sources/android-r/ R.java of each library package (javac only)
#      BUILD_DIR/generated-sources/android-r-app/ the app's R.java, if there is no hand-written one
#      BUILD_DIR/classes, BUILD_DIR/test-classes: the classes of the main / test-only AARs
#      BUILD_DIR/test-classes/com/android/tools/test_config.properties, read by Robolectric
# Needs: aapt (Debian package aapt, which also has aapt2), android-framework-res, unzip, perl.
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 TOOL=${4:-aapt}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${ANDROID_MIN_SDK:-21}
TARGET_SDK=${ANDROID_TARGET_SDK:-29}
W=$OUT/android
RGEN=$OUT/generated-sources/android-r        # library R classes (javac only)
RAPP=$OUT/generated-sources/android-r-app    # the app's R when there is no hand-written one
die() { echo "android-res.sh: $*" >&2; exit 1; }
for c in aapt aapt2 unzip perl; do
  command -v $c >/dev/null || die "$c not found (apt-get install aapt android-framework-res unzip)"
done
[ -f "$FW" ] || die "$FW not found (apt-get install android-framework-res)"
case $TOOL in aapt|aapt2) ;; *) die "4th argument must be aapt or aapt2" ;; esac

rm -rf "$W" "$RGEN" "$RAPP"
mkdir -p "$W/aar" "$W/test-aar" "$W/res/values" "$W/gen" "$RGEN" "$RAPP" "$OUT/classes" "$OUT/test-classes"

# 1. Unpack the AARs. classes.jar (and libs/*.jar) go into target/classes, or into
#    target/test-classes for AARs only the tests use (androidx.test:monitor...): Maven puts
#    no AAR on a class path. Files extracted by the last run are deleted first, since a class
#    of an older AAR version in target/classes would shadow the jars behind it.
LIST=$OUT/aar-classes.list
[ -f "$LIST" ] && (cd "$OUT" && tr '\n' '\0' < "$LIST" | xargs -0 rm -f)
: > "$LIST"
extract_classes() { # aar-dir classes|test-classes
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$OUT/$2"
    unzip -Z1 "$j" | grep -v '/$' | sed "s#^#$2/#" >> "$LIST"
  done
  return 0
}
for f in "$OUT"/aar-files/main/*.aar; do
  n=$(basename "$f" .aar)
  unzip -q -o "$f" -d "$W/aar/$n"
  extract_classes "$W/aar/$n" classes
done
for f in "$OUT"/aar-files/test/*.aar; do
  n=$(basename "$f" .aar)
  [ -e "$OUT/aar-files/main/$n.aar" ] && continue
  unzip -q -o "$f" -d "$W/test-aar/$n"
  extract_classes "$W/test-aar/$n" test-classes
done

# 2. AAR resources are written for aapt2 and API 3x; rewrite what aapt 1 / API 29 reject:
#    <id name="x"/>                              -> <item type="id" name="x"/>
#    <attr format="dimension" name="android:x"/> -> <attr name="android:x"/> (android: attrs
#                                                   cannot be redefined; aapt2 ignores it)
#    <dimen name="x">30%</dimen>                 -> <item type="dimen" format="fraction" ...>
for d in "$W"/aar/*/res/values*; do
  ls "$d"/*.xml >/dev/null 2>&1 || continue
  sed -i -E \
    -e 's#<id name="#<item type="id" name="#g' -e 's#</id>#</item>#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#(<attr[^>]*) format="[^"]*"([^>]* name="android:)#\1\2#g' \
    -e 's#(<attr[^>]* name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    "$d"/*.xml
done
#    -I is API 29: resource folders for later APIs (color-v31, values-v34...) refer to what it
#    lacks (@android:color/system_neutral1_600...), so they are dropped; the tests, on SDK 35,
#    then get these libraries' API 29 resources
for d in "$W"/aar/*/res/*-v*; do
  v=${d##*-v}
  [[ -d $d && $v =~ ^[0-9]+$ ]] && [ "$v" -gt 29 ] && rm -rf "$d"
done
#    <macro name="m">v</macro> + @macro/m (aapt2 of Android 12+; material >= 1.7 has ~375) is
#    unknown to both Debian tools: every @macro/m is replaced by v, the definitions are dropped
find "$W"/aar/*/res -name '*.xml' -print0 | perl -e '
  local $/ = "\0"; my @files = map { chomp; $_ } <STDIN>; my %m;
  sub slurp { local $/; open my $h, "<", $_[0] or die "$_[0]: $!"; my $t = <$h>; close $h; $t }
  for my $f (@files) { my $t = slurp($f); $m{$1} = $2 while $t =~ /<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs }
  exit 0 unless %m;
  for my $f (@files) {
    my $t = slurp($f); my $o = $t;
    $t =~ s/[ \t]*<macro\s+name="[^"]+"\s*>.*?<\/macro>[ \t]*\n?//gs;
    1 while $t =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "unknown macro $1 in $f\n"}ge;
    if ($t ne $o) { open my $h, ">", $f or die "$f: $!"; print $h $t; close $h }
  }'
#    framework-res.apk is API 29, so android: attributes of later APIs (android:lStar, API 31,
#    in core >= 1.7's ColorStateListItem) are unknown. Each such X becomes an app attribute
#    android_X in declare-styleables (R.styleable.*_android_X, which library code reads, keeps
#    its name) and is dropped from style items and XML attributes.
aapt dump resources "$FW" 2>/dev/null | grep -oE 'android:attr/[A-Za-z_]+' | sed 's#android:attr/##' | sort -u > "$W/fw-attrs.txt"
find "$W"/aar/*/res -name '*.xml' -exec perl -0777 -pe 's/<!--.*?-->//gs' {} + \
  | grep -oE '(name="android:[A-Za-z_]+"|android:[A-Za-z_]+=")' \
  | sed -E 's/^name="android:([A-Za-z_]+)"$/\1/; s/^android:([A-Za-z_]+)="$/\1/' | sort -u \
  | comm -23 - "$W/fw-attrs.txt" > "$W/newer-android-attrs.txt"
while read -r a; do
  [ -n "$a" ] || continue
  echo "android-res.sh: android:$a is newer than API 29; rewritten in the AARs' resources" >&2
  grep -rlE "android:$a\b" "$W"/aar/*/res --include='*.xml' | while read -r f; do
    sed -i -E \
      -e "s#<attr name=\"android:$a\"[[:space:]]*/>#<attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>#g" \
      -e "/<item name=\"android:$a\"/d" \
      -e "s#[[:space:]]android:$a=\"[^\"]*\"##g" "$f"
  done
done < "$W/newer-android-attrs.txt"

# 3. The app's resources and manifest, copied so that the build can add to them
cp -r "$BASE/src/main/res/." "$W/res/"
cp "$BASE/src/main/AndroidManifest.xml" "$W/AndroidManifest.xml"
grep -q 'package="' "$W/AndroidManifest.xml" || sed -i "0,/<manifest /s//<manifest package=\"$PKG\" /" "$W/AndroidManifest.xml"
LIBRES=()
for d in "$W"/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && LIBRES+=("${d%/}/res")
done
ASSETS=()   # the app's assets and those of the AARs
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
for d in "$W"/aar/*/assets; do [ -d "$d" ] && ASSETS+=(-A "$d"); done

# 4. A hand-written R.java: "type field hex-id" for each of its ids, the resource name of each
#    (R fields have "_" where style names have "."), and its ids (R.id) declared as resources
HAND_R=$BASE/src/main/java/${PKG//.//}/R.java
if [ -f "$HAND_R" ]; then
  awk '
    /static final class [A-Za-z_]+/ { match($0, /class [A-Za-z_]+/); type = substr($0, RSTART + 6, RLENGTH - 6) }
    /static final int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/ {
      s = $0; sub(/.*static final int /, "", s); gsub(/[ ;]/, "", s); split(s, kv, "=")
      v = kv[2]; if (v ~ /^0x/) v = tolower(substr(v, 3)); else v = sprintf("%08x", v + 0)
      print type, kv[1], v
    }' "$HAND_R" > "$W/hand-r.txt"
  { grep -rhoE 'name="[A-Za-z0-9_]+(\.[A-Za-z0-9_]+)+"' "$W"/res/values* 2>/dev/null || true; } \
    | sed 's/name="\(.*\)"/\1/' | sort -u | awk '{ f = $0; gsub(/\./, "_", f); print f, $0 }' > "$W/dotted-names.txt"
  echo "- -" >> "$W/dotted-names.txt"   # never empty: the NR == FNR test below needs it
  awk 'NR == FNR { real[$1] = $2; next } { print $1, (($2 in real) ? real[$2] : $2), $3 }' \
    "$W/dotted-names.txt" "$W/hand-r.txt" > "$W/pinned.txt"
  awk '$1 == "id" { print $2 }' "$W/pinned.txt" > "$W/pinned-ids.txt"
fi

if [ "$TOOL" = aapt ]; then
  # 5a. aapt 1 knows no res/navigation: each graph moves to res/xml, and an item of type
  #     navigation points at it, so that R.navigation.x and @navigation/x still exist
  ls -d "$W"/res/navigation-* >/dev/null 2>&1 && die "qualified res/navigation-* folders are not supported"
  if [ -d "$W/res/navigation" ]; then
    mkdir -p "$W/res/xml"
    {
      echo '<?xml version="1.0" encoding="utf-8"?>'
      echo '<resources>'
      for f in "$W"/res/navigation/*.xml; do
        n=$(basename "$f" .xml)
        mv "$f" "$W/res/xml/navigation__$n.xml"
        echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation__$n</item>"
      done
      echo '</resources>'
    } > "$W/res/values/zz_navigation_graphs.xml"
    rmdir "$W/res/navigation"
  fi
  # public.xml: aapt gives each resource R.java lists the same id (type ids included), except
  # that aapt 1 requires attr to be type 0x01 ("First type is not attr!")
  if [ -f "$W/pinned.txt" ]; then
    {
      echo '<?xml version="1.0" encoding="utf-8"?>'
      echo '<resources>'
      awk '{ printf "  <public type=\"%s\" name=\"%s\" id=\"0x%s\"/>\n", $1, $2, $3 }' "$W/pinned.txt"
      echo '</resources>'
    } > "$W/res/values/zz_public.xml"
  fi
  # aapt 1 wants an id defined before a file refers to it as @id/x (aapt2 does not), and a
  # public id must exist: declare every id that any resource names, and the pinned ones
  {
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    { grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$W/res" "${LIBRES[@]}" 2>/dev/null | sed -E 's#^@\+?id/##' || true
      if [ -f "$W/pinned-ids.txt" ]; then cat "$W/pinned-ids.txt"; fi
    } | sort -u | awk '{ printf "  <item type=\"id\" name=\"%s\"/>\n", $0 }'
    echo '</resources>'
  } > "$W/res/values/zz_ids.xml"
  # the app's res first (the first -S wins), then each AAR's res as an overlay
  SARGS=(-S "$W/res"); for r in "${LIBRES[@]}"; do SARGS+=(-S "$r"); done
  aapt package -f -m --auto-add-overlay \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
    -M "$W/AndroidManifest.xml" -I "$FW" "${SARGS[@]}" "${ASSETS[@]}" \
    -J "$W/gen" --output-text-symbols "$W" -F "$W/resources.ap_"
else
  # 5b. aapt2: compile each res folder, link with the app last (the last -R wins); the ids of
  #     a hand-written R.java go in through --stable-ids (all types, anim = 0x01 included)
  mkdir -p "$W/flat"
  RARGS=()
  for r in "${LIBRES[@]}"; do
    n=$(basename "$(dirname "$r")")
    aapt2 compile --dir "$r" -o "$W/flat/$n.zip"
    RARGS+=(-R "$W/flat/$n.zip")
  done
  STABLE=()
  if [ -f "$W/pinned.txt" ]; then
    { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
      awk '{ printf "  <item type=\"id\" name=\"%s\"/>\n", $1 }' "$W/pinned-ids.txt"
      echo '</resources>'; } > "$W/res/values/zz_ids.xml"
    MPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$W/AndroidManifest.xml" | head -1)   # the resource table's package
    awk -v p="$MPKG" '{ printf "%s:%s/%s = 0x%s\n", p, $1, $2, $3 }' "$W/pinned.txt" > "$W/stable-ids.txt"
    STABLE=(--stable-ids "$W/stable-ids.txt")
  fi
  aapt2 compile --dir "$W/res" -o "$W/flat/app.zip"
  aapt2 link -o "$W/resources.ap_" -I "$FW" --manifest "$W/AndroidManifest.xml" \
    --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" --auto-add-overlay \
    "${RARGS[@]}" -R "$W/flat/app.zip" "${STABLE[@]}" "${ASSETS[@]}" \
    --custom-package "$PKG" --java "$W/gen" --output-text-symbols "$W/R.txt"
fi

# 6. Library R classes: each library package gets the symbols its own R.txt names, with the
#    app's final values (non-final fields, as AGP makes them for libraries)
declare -A DONE=([$PKG]=1)
for d in "$W"/aar/*/; do
  [ -s "$d/R.txt" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -z "${DONE[$p]:-}" ] || continue
  DONE[$p]=1
  mkdir -p "$RGEN/${p//.//}"
  awk -v pkg="$p" '
    NR == FNR { key = $2 " " $3; val[key] = $0; next }
    { key = $2 " " $3; if ((key in val) && !(key in seen)) { seen[key] = 1; lines[$2] = lines[$2] val[key] "\n" } }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (t in lines) {
        print "  public static final class " t " {"
        n = split(lines[t], ls, "\n")
        for (i = 1; i <= n; i++) {
          if (ls[i] == "") continue
          split(ls[i], f, " ")
          if (f[1] == "int[]") { v = ls[i]; sub(/^[^{]*/, "", v); print "    public static final int[] " f[3] " = " v ";" }
          else print "    public static int " f[3] " = " f[4] ";"
        }
        print "  }"
      }
      print "}"
    }' "$W/R.txt" "$d/R.txt" > "$RGEN/${p//.//}/R.java"
done

# 7. The app's R: check the hand-written one against aapt's ids, or else use aapt's
if [ -f "$HAND_R" ]; then
  awk '$1 == "int" { v = $4; sub(/^0x/, "", v); print $2, $3, v }' "$W/R.txt" > "$W/aapt-r.txt"
  if ! awk 'NR == FNR { v[$1 " " $2] = $3; next }
            v[$1 " " $2] != $3 { printf "  R.%s.%s: R.java 0x%s, %s\n", $1, $2, $3, (($1 " " $2) in v) ? "aapt 0x" v[$1 " " $2] : "no such resource"; bad = 1 }
            END { exit bad }' "$W/aapt-r.txt" "$W/hand-r.txt" > "$W/r-mismatch.txt"; then
    cat "$W/r-mismatch.txt" >&2
    die "the ids aapt gave differ from $HAND_R (above)"
  fi
else
  mkdir -p "$RAPP/${PKG//.//}"
  cp "$W/gen/${PKG//.//}/R.java" "$RAPP/${PKG//.//}/R.java"
fi

# 8. Robolectric (4.18.1) finds the manifest and the compiled resources through this file
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$W/AndroidManifest.xml
android_resource_apk=$W/resources.ap_
android_custom_package=$PKG
EOF
