#!/usr/bin/env bash
# Makes the R classes (app, libraries, ButterKnife's R2) and the resource apk that Robolectric loads,
# and unpacks the classes of every aar into target/classes. Called by exec-maven-plugin with: <basedir> <target>.
set -euo pipefail
base=$1 target=$2
gen=$target/generated-sources/r aars=$target/aars
mkdir -p "$gen" "$aars" "$target/classes"
IFS=: read -r -a list < "$target/aars.txt" || true
res=() pkgs="cc.alvavia.app.baselib:com.alvavia.hardware"
for aar in "${list[@]}"; do
  d=$aars/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    [ -d "$d/res" ] && find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p" ;; esac
done
assets=() utf=()
if [ -d "$base/src/main/assets" ]; then
  assets=(-A "$base/src/main/assets")
  # aapt v1 refuses asset names outside ASCII (the hazard pictures 酸.png, ...): it skips them, jar adds them after it
  mapfile -t utf < <(cd "$base/src/main" && LC_ALL=C find assets -type f -name '*[! -~]*')
fi
aapt package -f -m --auto-add-overlay --no-crunch --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" "${assets[@]}" \
  --ignore-assets "!.svn:!.git:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*.scc:*~$(printf ':%s' "${utf[@]##*/}")" \
  -J "$gen" -F "$target/resources.ap_" --extra-packages "$pkgs"
[ ${#utf[@]} -eq 0 ] || (cd "$base/src/main" && LC_ALL=C.UTF-8 jar -u -0 -M -f "$target/resources.ap_" "${utf[@]}")
sed 's/^public final class R {/public final class R2 {/' "$gen/cc/alvavia/app/baselib/R.java" > "$gen/cc/alvavia/app/baselib/R2.java"
cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cc.alvavia.app.saas
PROPS
